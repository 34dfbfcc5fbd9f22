/*
 * Fixed dimension constants for strokes and for the elevations of cards, zodiac items and the
 * header.
 */
package com.telnebex.app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CosmicDimens {
    val strokeWidth: Dp = 1.dp
    val cardElevation: Dp = 8.dp
    val zodiacElevation: Dp = 6.dp
    val headerElevation: Dp = 6.dp
}
