package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class SessionHistoryItemContent(
    private val items: List<SessionHistoryItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(`$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int) {
        sourceInformation(`$composer`, "C148@6730L22:LazyDsl.kt#428nma")
        var `$dirty` = `$changed`
        // When the caller has not settled whether the scope changed, the composer is asked: 4
        // marks changed, 2 marks unchanged.
        if ((`$changed` and 0xe) == 0) {
            `$dirty` = `$dirty` or if ((`$composer`.changed(`$this$items` as Any))) 4 else 2
        }
        // The same check for index, in the next bits: 32 marks changed, 16 marks unchanged.
        if ((`$changed` and 0x70) == 0) {
            `$dirty` = `$dirty` or if ((`$composer`.changed(index))) 32 else 16
        }
        // Skips only when neither the scope nor the index changed and the composer allows
        // skipping.
        if ((`$dirty` and 0x2db) == 146 && (`$composer`.skipping)) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$dirty`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // items is read while composing, so index must still be in range for the list this
            // class holds.
            val item = items[index]
            `$composer`.startReplaceableGroup(-1073212666)
            HomeScreenKt.ConsultationHistoryCard(item, `$composer`, 0)
            `$composer`.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
