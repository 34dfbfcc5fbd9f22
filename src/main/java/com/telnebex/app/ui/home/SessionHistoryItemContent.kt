/*
 * Draws one consultation history card for each lazy-list index by looking the entry up in items;
 * indexes must stay below items.size.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SessionHistoryItemContent(
    private val items: List<SessionHistoryItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ConsultationHistoryCard(item)
    }
}
