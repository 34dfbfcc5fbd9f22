package com.telnebex.app.ui.home

/**
 * THEN_BY experience descending: Most experienced gets higher rank.
 */
private val combinedComparator = onlineFirstComparator.thenByDescending { it.experience }
