/*
 * Exposes the current theme colors and two gradient brushes built from them, all read during
 * composition so they follow whatever ThemeColors LocalThemeColors provides.
 */
package com.telnebex.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

object CosmicAppTheme {
    val colors: ThemeColors
        @Composable
        get() = LocalThemeColors.current

    val backgroundBrush: Brush
        @Composable
        get() = Brush.linearGradient(
            colors = listOf(colors.bgStart, colors.bgCenter, colors.bgEnd),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )

    /**
     * Runs diagonally from bottom-left to top-right; Compose treats the infinite offsets as the
     * drawn size, so the gradient spans the full bounds.
     */
    val headerBrush: Brush
        @Composable
        get() = Brush.linearGradient(
            colors = listOf(colors.headerStart, colors.headerEnd),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
}
