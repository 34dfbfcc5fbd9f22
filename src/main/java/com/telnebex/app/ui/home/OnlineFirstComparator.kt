package com.telnebex.app.ui.home

/**
 * ONLINE-FIRST comparator: Available astrologers get highest priority.
 */
internal val onlineFirstComparator = compareByDescending<com.telnebex.app.data.model.Astrologer> { 
    // Any one online channel counts; descending order puts true before false.
    it.isOnline || it.isChatOnline || it.isAudioOnline || it.isVideoOnline 
}
