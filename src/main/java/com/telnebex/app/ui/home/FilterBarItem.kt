/*
 * Shows the filter bar as a lazy-list item from a fixed list of seven category names. The current
 * choice is read from selectedFilter, and each selection writes the chosen name back into it.
 */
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
        val filters = listOf("All", "Love", "Career", "Finance", "Marriage", "Health", "Education")
        // The selection callback is created once and kept across recompositions
        val onFilterSelected = remember {
            { filter: String ->
                selectedFilter.value = filter
            }
        }
        // Reading selectedFilter.value here makes the bar recompose when the selection changes.
        FilterBar(filters, selectedFilter.value, onFilterSelected)
    }
}
