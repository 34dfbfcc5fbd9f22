package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * List item that hosts the whole rasi grid; onRasiClick is passed through unchanged, so clicks are
 * handled by whoever built this item.
 */
internal class RasiGridItem(
    private val onRasiClick: Function1<ComposeRasiItem, Unit>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // Skip when the caller reports no changes and recomposition may be skipped
        if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    634994412,
                    `$changed`,
                    -1,
                    "com.telnebex.app.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:620)"
                )
            }
            // The grid is redrawn each time this item is not skipped; no state is read here.
            HomeScreenKt.RasiGridSection(onRasiClick, `$composer`, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
