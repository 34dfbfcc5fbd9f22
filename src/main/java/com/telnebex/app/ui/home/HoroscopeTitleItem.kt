/*
 * Renders the localized horoscope heading as a lazy-list item, in the theme accent colour with
 * titleLarge text.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.utils.Localization

internal class HoroscopeTitleItem(
    private val isTamil: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // isTamil.value is read during composition, so toggling the language recomposes the
        // heading with the other translation of the same key.
        val title = Localization.get("horoscope", isTamil.value)
        Text(
            title,
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = CosmicAppTheme.colors.accent, style = MaterialTheme.typography.titleLarge
        )
    }
}
