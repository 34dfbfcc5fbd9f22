/*
 * Keeps the chosen theme name and custom background colour as read-only flows, loaded from the
 * "theme" SharedPreferences file.
 */
package com.telnebex.app.data.local

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The stored app theme ("theme": a palette name) and custom background ("custom_bg": ARGB, 0 = none). */
object ThemeManager {
    private val _currentTheme = MutableStateFlow("Cosmic")
    private val _customBgColor = MutableStateFlow(0)
    val currentTheme: StateFlow<String> = _currentTheme
    val customBgColor: StateFlow<Int> = _customBgColor

    /**
     * Until this runs, the flows hold the defaults "Cosmic" and 0, so it must be called with a
     * context before stored choices are visible.
     */
    fun init(context: Context) {
        val prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE)
        _currentTheme.value = prefs.getString("theme", "Cosmic") ?: "Cosmic"
        _customBgColor.value = prefs.getInt("custom_bg", 0)
    }
}
