/*
 * Checks the daily palan screen against the stub server. For Mesham (signId 1), the seeded text
 * and insight sections appear and Back finishes the activity. With no extras, the request names no
 * seeded sign, the server answers 404 and the screen shows its message under the usual title.
 */
package com.telnebex.app.ui.rasipalan

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.launchRule
import com.telnebex.app.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RasipalanTest {
    @get:Rule val rule = launchRule<RasipalanActivity>("signId" to 1, "signName" to "Mesham")

    @Test
    fun showsTheSignsPalanThenInsightsAndBackFinishes() {
        // Waits for the seeded palan text, which arrives after the server request.
        rule.waitForText("A bold start")
        rule.onNodeWithText("Mesham").assertExists()
        rule.onNodeWithText("More Insights").assertExists()
        rule.onNodeWithText("Weekly Rasi").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}

@RunWith(AndroidJUnit4::class)
class RasipalanUnknownSignTest {
    @get:Rule val rule = launchRule<RasipalanActivity>()

    @Test
    fun aSignTheServerDoesNotKnowShowsAMessage() {
        rule.waitForText("No palan for this sign today")
        rule.onNodeWithText("Daily Rasi Palan").assertExists()
    }
}
