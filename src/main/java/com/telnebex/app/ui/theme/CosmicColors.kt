/*
 * Flattens the cosmicPurple palette into fixed values, so these colors stay the same whatever
 * theme colors CosmicAppTheme receives through composition.
 */
package com.telnebex.app.ui.theme

import androidx.compose.ui.graphics.Color

object CosmicColors {
    val bgStart               = ThemePalette.cosmicPurple.bgStart
    val bgCenter              = ThemePalette.cosmicPurple.bgCenter
    val bgEnd                 = ThemePalette.cosmicPurple.bgEnd
    val headerStart           = ThemePalette.cosmicPurple.headerStart
    val headerEnd             = ThemePalette.cosmicPurple.headerEnd
    val cardBg                = ThemePalette.cosmicPurple.cardBg
    val cardStroke            = ThemePalette.cosmicPurple.cardStroke
    val textPrimary           = ThemePalette.cosmicPurple.textPrimary
    val textSecondary         = ThemePalette.cosmicPurple.textSecondary
    /**
     * Read from the palette's accent entry, while goldStart and goldEnd below are fixed literals
     * that do not come from any palette.
     */
    val goldAccent            = ThemePalette.cosmicPurple.accent
    val goldStart             = Color(0xFFF5C76B)
    val goldEnd               = Color(0xFFFFD98A)
}
