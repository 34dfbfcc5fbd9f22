package com.telnebex.app.ui.home

/**
 * ONLINE-FIRST comparator: Available astrologers get highest priority.
 */
internal val onlineFirstComparatorB = compareByDescending<com.telnebex.app.data.model.Astrologer> { 
    // Same key as onlineFirstComparator: any online channel sorts first.
    it.isOnline || it.isChatOnline || it.isAudioOnline || it.isVideoOnline 
}
