/*
 * Defines the ten colours a theme uses and a fixed set of named palettes. ThemePalette builds each
 * palette from ten ARGB longs in the field order of ThemeColors and looks palettes up by exact
 * name.
 */
package com.telnebex.app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The fields group as three background gradient stops, two header stops, card fill and stroke, two
 * text colours and one accent.
 */
data class ThemeColors(
    val bgStart: Color,
    val bgCenter: Color,
    val bgEnd: Color,
    val headerStart: Color,
    val headerEnd: Color,
    val cardBg: Color,
    val cardStroke: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color
)

/** One palette per app theme (the Theme.FCMCallApp.* names); an unknown name gets cosmicPurple. */
object ThemePalette {
    /**
     * The arguments map by position, first to bgStart through tenth to accent. Fewer than ten
     * throws IndexOutOfBoundsException while the object initialises, and extra values are ignored.
     */
    private fun palette(vararg c: Long) = c.map { Color(it) }.let {
        ThemeColors(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9])
    }

    /**
     * This one instance serves both as the "Cosmic" entry and as the fallback.
     */
    val cosmicPurple = palette(0xFF1A0B2E, 0xFF2D1457, 0xFF120826, 0xFF4A1D8C, 0xFF7B3FE4,
        0xFF2A1650, 0xFF5B3A99, 0xFFFFFFFF, 0xFFC9B8F0, 0xFFF5C76B)

    private val palettes = mapOf(
        "Cosmic" to cosmicPurple,
        "Forest" to palette(0xFF0B2E1A, 0xFF145732, 0xFF08261A, 0xFF1D8C4A, 0xFF3FE47B, 0xFF16502A, 0xFF3A995B, 0xFFFFFFFF, 0xFFB8F0C9, 0xFFF5C76B),
        "Lunar" to palette(0xFF1C1F26, 0xFF2E323C, 0xFF14161B, 0xFF48505F, 0xFF8A94A6, 0xFF2A2E37, 0xFF5C6475, 0xFFFFFFFF, 0xFFD0D5DE, 0xFFE0E6F0),
        "Luxury" to palette(0xFF1A1405, 0xFF2E240A, 0xFF120E03, 0xFF5C4A14, 0xFFB8932A, 0xFF2A2108, 0xFF8C7020, 0xFFFFFFFF, 0xFFEAD9A8, 0xFFFFD700),
        "Midnight" to palette(0xFF020617, 0xFF0F172A, 0xFF020617, 0xFF1E293B, 0xFF334155, 0xFF111827, 0xFF334155, 0xFFFFFFFF, 0xFF94A3B8, 0xFFFACC15),
        "Mystic" to palette(0xFF2E0B26, 0xFF571445, 0xFF26081F, 0xFF8C1D6E, 0xFFE43FB8, 0xFF501642, 0xFF993A80, 0xFFFFFFFF, 0xFFF0B8E0, 0xFFF5C76B),
        "Ocean" to palette(0xFF0B1F2E, 0xFF143A57, 0xFF081826, 0xFF1D5E8C, 0xFF3FA9E4, 0xFF163450, 0xFF3A7199, 0xFFFFFFFF, 0xFFB8DDF0, 0xFF7FDBFF),
        "Royal" to palette(0xFF0B0F2E, 0xFF141C57, 0xFF080B26, 0xFF1D2A8C, 0xFF3F56E4, 0xFF161E50, 0xFF3A4699, 0xFFFFFFFF, 0xFFB8C2F0, 0xFFF5C76B),
        "Solar" to palette(0xFF2E1A0B, 0xFF573014, 0xFF261408, 0xFF8C4A1D, 0xFFE4893F, 0xFF502C16, 0xFF99603A, 0xFFFFFFFF, 0xFFF0D0B8, 0xFFFFD54F),
        "Vedic" to palette(0xFF2E0B0B, 0xFF571414, 0xFF260808, 0xFF8C1D1D, 0xFFE4573F, 0xFF501616, 0xFF993A3A, 0xFFFFFFFF, 0xFFF0B8B8, 0xFFFFB300),
    )

    /**
     * The lookup is case-sensitive: "Ocean" gets its own palette, but "ocean" falls back to
     * cosmicPurple.
     */
    fun getColors(theme: String): ThemeColors = palettes[theme] ?: cosmicPurple
}
