/*
 * Renders the consultation list heading as a lazy-list item. It picks the text from the selected
 * tab index and the Tamil flag through Localization.get. Both states are read during composition,
 * so a change to either recomposes the heading.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.utils.Localization

internal class ConsultationTitleItem(
    private val selectedTab: MutableIntState,
    private val isTamil: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Tabs 1, 2 and 3 map to the chat, video and audio keys; 0, 4, 5 and any other index fall
        // to the premium key.
        val tabTitle = when (selectedTab.intValue) {
            1 -> Localization.get("chat_services", isTamil.value)
            2 -> Localization.get("video_call", isTamil.value)
            3 -> Localization.get("audio_call", isTamil.value)
            else -> Localization.get("premium_consultation", isTamil.value)
        }
        // Tab 5 replaces the localized text with a fixed English string whatever isTamil is; for
        // example, index 5 shows Consultation History even in Tamil, while index 4 shows the
        // premium title.
        val title = if (selectedTab.intValue == 5) "Consultation History" else tabTitle
        Text(
            title,
            Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
            color = CosmicAppTheme.colors.accent, style = MaterialTheme.typography.titleLarge
        )
    }
}
