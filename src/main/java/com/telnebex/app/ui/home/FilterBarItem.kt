package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class FilterBarItem(
    private val selectedFilter: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // Skip when the caller reports no changes and recomposition may be skipped
        if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1449349834,
                    `$changed`,
                    -1,
                    "com.telnebex.app.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:646)"
                )
            }
            // FilterBar gets these labels as they are, and selectedFilter stores the chosen label
            // itself, not its position.
            val filters = listOf("All", "Love", "Career", "Finance", "Marriage", "Health", "Education")
            val current = selectedFilter.value
            // The selection callback is created once and kept across recompositions
            `$composer`.startReplaceableGroup(519535927)
            val state = selectedFilter
            var onFilterSelected = `$composer`.rememberedValue()
            // Composer.Empty marks the first pass through this group; later passes reuse the
            // stored lambda, so FilterBar keeps getting the same instance.
            if (onFilterSelected == Composer.Empty) {
                onFilterSelected = { filter: String ->
                    state.value = filter
                }
                `$composer`.updateRememberedValue(onFilterSelected)
            }
            `$composer`.endReplaceableGroup()
            // The cast holds because this group's slot is only ever filled with the lambda built
            // above.
            HomeScreenKt.FilterBar(filters, current, onFilterSelected as (String) -> Unit, `$composer`, 390)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
