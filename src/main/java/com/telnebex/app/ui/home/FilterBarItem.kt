package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FilterBarItem(
    private val selectedFilter: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // FilterBar gets these labels as they are, and selectedFilter stores the chosen label
        // itself, not its position.
        val filters = listOf("All", "Love", "Career", "Finance", "Marriage", "Health", "Education")
        val current = selectedFilter.value
        // The selection callback is created once and kept across recompositions
        val state = selectedFilter
        val onFilterSelected = remember {
            { filter: String ->
                state.value = filter
            }
        }
        FilterBar(filters, current, onFilterSelected)
    }
}
