/*
 * Brushes built once from CosmicColors, with the same layout as CosmicAppTheme's brushes but fixed
 * to the cosmicPurple palette.
 */
package com.telnebex.app.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

object CosmicGradients {
    val appBackground: Brush = Brush.linearGradient(
        colors = listOf(
            CosmicColors.bgStart,
            CosmicColors.bgCenter,
            CosmicColors.bgEnd
        ),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )

    val headerPurple: Brush = Brush.linearGradient(
        colors = listOf(
            CosmicColors.headerStart,
            CosmicColors.headerEnd
        ),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )

    /**
     * Fills the drawn width from goldStart on the left to goldEnd on the right.
     */
    val goldGlow: Brush = Brush.horizontalGradient(
        colors = listOf(CosmicColors.goldStart, CosmicColors.goldEnd)
    )
}
