/*
 * Checks how CosmicAppTheme picks its colors from two SharedPreferences files, theme and
 * page_theme. themeColors replaces the launched activity's content with a probe composition and
 * returns the colors it saw, so preferences the test writes are read afresh.
 */
package com.telnebex.app.ui.theme

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.launchRule
import com.telnebex.app.ui.rasipalan.RasipalanActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ThemeTest {
    @get:Rule val rule = launchRule<RasipalanActivity>()

    private fun prefs(name: String) = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun themeColors(): ThemeColors {
        var colors: ThemeColors? = null
        // setContent must run on the main thread; the probe then captures CosmicAppTheme.colors
        // during composition.
        rule.runOnUiThread { rule.activity.setContent { CosmicAppTheme { colors = CosmicAppTheme.colors } } }
        // Lets composition finish so colors has been set before it is read.
        rule.waitForIdle()
        return colors!!
    }

    @Test
    fun storedThemeCustomBackgroundAndPageOverridesApply() {
        // commit writes synchronously, so the values are stored before themeColors composes.
        prefs("theme").edit().putString("theme", "Ocean").putInt("custom_bg", 0xFF112233.toInt()).commit()
        // Keyed by the activity's simple class name, this override changes text colors only.
        prefs("page_theme").edit().putInt("RasipalanActivity_font", 0xFF000000.toInt()).commit()
        val colors = themeColors()
        val ocean = ThemePalette.getColors("Ocean")
        assertEquals(ocean.accent, colors.accent)
        assertEquals(Color(0xFF112233), colors.bgStart)
        assertEquals(Color(0xFF112233), colors.bgEnd)
        assertEquals(Color.Black, colors.textPrimary)
        assertEquals(Color.Black.copy(alpha = 0.7f), colors.textSecondary)
        assertEquals(ocean.cardBg, colors.cardBg)
    }

    @Test
    fun noStoredThemeIsCosmicPurpleAndUnknownNamesFallBack() {
        prefs("theme").edit().clear().commit()
        prefs("page_theme").edit().clear().commit()
        assertEquals(ThemePalette.cosmicPurple, themeColors())
        assertEquals(ThemePalette.cosmicPurple, ThemePalette.getColors("NoSuchTheme"))
    }
}
