/*
 * Corner shapes for cards, zodiac items and buttons; buttonShape's 50.dp radius gives pill ends on
 * buttons up to 100.dp tall.
 */
package com.telnebex.app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CosmicShapes {
    val cardShape: RoundedCornerShape = RoundedCornerShape(22.dp)
    val zodiacShape: RoundedCornerShape = RoundedCornerShape(18.dp)
    val buttonShape: RoundedCornerShape = RoundedCornerShape(50.dp)
}
