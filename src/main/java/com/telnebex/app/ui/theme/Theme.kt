/*
 * Builds the app's Compose theme by picking a base palette from ThemeManager's current theme and
 * layering two optional overrides on it: a single custom background color, then per-screen colors
 * that PageThemeManager stores under the hosting Activity's simple class name. The merged
 * ThemeColors are shared through LocalThemeColors and also mapped into a Material 3 light color
 * scheme. Because the two flows are collected as state, a theme or background change recomposes
 * the theme and recomputes the page overrides. System bars stay white whatever the palette.
 */
package com.telnebex.app.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.telnebex.app.data.local.ThemeManager
import com.telnebex.app.utils.PageThemeManager

/**
 * Components outside CosmicAppTheme see the cosmicPurple palette; as a static local, a new value
 * recomposes the whole provided subtree.
 */
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { ThemePalette.cosmicPurple }

@Composable
fun CosmicAppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val view = LocalView.current
    
    // Initialize Manager
    LaunchedEffect(Unit) {
        // Runs once when the theme enters composition, after the first frame, and not again on
        // recomposition.
        ThemeManager.init(context)
    }

    val currentTheme by ThemeManager.currentTheme.collectAsState()
    val customBg by ThemeManager.customBgColor.collectAsState()

    // Get Base Colors
    val baseColors = ThemePalette.getColors(currentTheme)
    
    // Zero means no custom background; any other ARGB int, such as 0xFF112233, flattens all three
    // gradient stops to that one color.
    val colors = if (customBg != 0) {
        baseColors.copy(
            bgStart = Color(customBg),
            bgCenter = Color(customBg),
            bgEnd = Color(customBg)
        )
    } else {
        baseColors
    }

    // Get Current Page Name to apply Page-Specific Colors
    val currentPageName = remember(context) {
        (context as? Activity)?.javaClass?.simpleName ?: ""
    }

    // Recomputed only when the page name or merged colors change, so page colors saved while this
    // screen is open are not read until one of those keys changes.
    val pageColors = remember(currentPageName, colors) {
        // Apply Page Specific Colors if available
        val updatedColors = colors
        
        // Background
        val pageBgColor = PageThemeManager.getPageColor(context, currentPageName, "background", -1)
        // A value of -1 from getPageColor means the page has no override for that slot and the
        // palette value is kept.
        val bgStart = if (pageBgColor != -1) Color(pageBgColor) else updatedColors.bgStart
        val bgCenter = if (pageBgColor != -1) Color(pageBgColor) else updatedColors.bgCenter
        val bgEnd = if (pageBgColor != -1) Color(pageBgColor) else updatedColors.bgEnd

        // Card
        val pageCardColor = PageThemeManager.getPageColor(context, currentPageName, "card", -1)
        val cardBg = if (pageCardColor != -1) Color(pageCardColor) else updatedColors.cardBg

        // Font
        val pageTextColor = PageThemeManager.getPageColor(context, currentPageName, "font", -1)
        val textPrimary = if (pageTextColor != -1) Color(pageTextColor) else updatedColors.textPrimary
        // Secondary text reuses the page font color at 70% alpha, so opaque black becomes black at
        // alpha 0.7.
        val textSecondary = if (pageTextColor != -1) Color(pageTextColor).copy(alpha=0.7f) else updatedColors.textSecondary

        // Border
        val pageBorderColor = PageThemeManager.getPageColor(context, currentPageName, "border", -1)
        val cardStroke = if (pageBorderColor != -1) Color(pageBorderColor) else updatedColors.cardStroke

        // Header
        val pageHeaderColor = PageThemeManager.getPageColor(context, currentPageName, "header", -1)
        val headerStart = if (pageHeaderColor != -1) Color(pageHeaderColor) else updatedColors.headerStart
        val headerEnd = if (pageHeaderColor != -1) Color(pageHeaderColor) else updatedColors.headerEnd
        
        // Footer
        val pageFooterColor = PageThemeManager.getPageColor(context, currentPageName, "footer", -1)
        
        // Fields not overridden here, such as accent, keep their values from colors.
        updatedColors.copy(
            bgStart = bgStart,
            bgCenter = bgCenter,
            bgEnd = bgEnd,
            headerStart = headerStart,
            headerEnd = headerEnd,
            cardBg = cardBg,
            cardStroke = cardStroke,
            textPrimary = textPrimary,
            textSecondary = textSecondary
        )
    }

    // Skipped in layout previews, where the view has no real window to style.
    if (!view.isInEditMode) {
        SideEffect {
            // Throws ClassCastException if the hosting view's context is not an Activity.
            val window = (view.context as Activity).window
            // Fixed white system bars for the entire app
            window.statusBarColor = Color.White.toArgb()
            window.navigationBarColor = Color.White.toArgb()
            // Light status bars get dark icons, which keeps them visible on the fixed white bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }

    // The Material background stays white, while the page background colors reach only code that
    // reads LocalThemeColors.
    CompositionLocalProvider(LocalThemeColors provides pageColors) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = pageColors.headerStart,
                onPrimary = Color.White,
                secondary = pageColors.accent,
                onSecondary = Color.White,
                background = Color.White, // Global white background
                onBackground = pageColors.textPrimary,
                surface = pageColors.cardBg,
                onSurface = pageColors.textPrimary,
                outline = pageColors.cardStroke
            ),
            content = content
        )
    }
}
