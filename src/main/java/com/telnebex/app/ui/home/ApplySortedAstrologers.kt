package com.telnebex.app.ui.home

private fun HomeActivity.applySortedAstrologers(sortedList: List<com.telnebex.app.data.model.Astrologer>) {
    // Replaces the whole list; ordering is the caller's job.
    _astrologers.value = sortedList
}
