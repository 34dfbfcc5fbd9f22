package com.telnebex.app.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.utils.Localization

internal class HoroscopeTitleItem(
    private val isTamil: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // Skip when the caller reports no changes and recomposition may be skipped
        if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is recording; the start and end checks
            // must stay paired around the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1007866955,
                    `$changed`,
                    -1,
                    "com.telnebex.app.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:613)"
                )
            }
            // Reading isTamil.value here ties this row to the language flag, so switching language
            // recomposes the title.
            val title = Localization.get("horoscope", isTamil.value)
            val titleLarge = MaterialTheme.INSTANCE.getTypography(`$composer`, MaterialTheme.`$stable`).titleLarge
            val accent = CosmicAppTheme.INSTANCE.getColors(`$composer`, 6).getAccent_0d7_KjU()
            // The accent colour and titleLarge style come from the current themes, so a theme
            // change restyles this heading too.
            TextKt.Text__4IGK_g(
                title,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleLarge, `$composer`, 48, 0, 65528
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
