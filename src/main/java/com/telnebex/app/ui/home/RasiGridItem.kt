/*
 * Puts the rasi grid section into a lazy list as one item, passing the click callback straight
 * through.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RasiGridItem(
    private val onRasiClick: Function1<ComposeRasiItem, Unit>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        RasiGridSection(onRasiClick)
    }
}
