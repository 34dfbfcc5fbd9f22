/*
 * Covers the launch splash, the home screen of a signed-in user and the balance gate function.
 * HomeTest stores user u1, launches HomeActivity against the seeded stub server and checks what
 * the screen lists, which activity each action starts and with which extras. It also checks that
 * data loaded earlier survives a failed reload. To make the screen load again, it edits
 * StubServer.db and moves the activity back through STARTED to RESUMED.
 */
package com.telnebex.app.ui.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.MainActivity
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.data.model.UserProfile
import com.telnebex.app.launchRule
import com.telnebex.app.until
import com.telnebex.app.waitForText
import com.telnebex.app.ui.call.CallActivity
import com.telnebex.app.ui.rasipalan.RasipalanActivity
import com.telnebex.app.ui.wallet.WalletActivity
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule val rule = launchRule<MainActivity>()

    @Test
    fun splashThenHome() {
        val activity = rule.activity
        rule.onNodeWithText("Telnebex").assertExists()
        // Two seconds of simulated time pass the splash, after which HomeActivity must have been
        // started and the splash finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val rule = run {
        TokenManager(app).saveUserSession(UserProfile(userId = "u1"))
        launchRule<HomeActivity>()
    }

    /**
     * Exact match, unlike waitForText's default substring match, so ₹250.00 does not match inside
     * a longer label.
     */
    private fun shows(text: String) = rule.waitForText(text, substring = false)
    /**
     * Several nodes can share a text, so the first one in the semantics tree is clicked.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()
    /**
     * Takes the next intent Robolectric recorded and asserts which activity it targets; each call
     * consumes one intent.
     */
    private fun started(name: String): Intent = shadowOf(app).nextStartedActivity.also { assertEquals(name, it.component?.className) }
    /**
     * Going back to STARTED and then RESUMED makes the activity pass through onPause and onResume
     * again.
     */
    private fun resume() = rule.activityRule.scenario.run { moveToState(Lifecycle.State.STARTED); moveToState(Lifecycle.State.RESUMED) }
    private val wallet = WalletActivity::class.java.name

    @Test
    fun consultantsOnlineFirstThenByExperienceAndBalancesThatAFailedLoadKeeps() {
        shows("₹250.00")
        shows("Meena Iyer")
        // a2 is online for chat only, a4 for video and audio; a3 and a1 are offline.
        assertEquals(listOf("a4", "a2", "a3", "a1"), rule.activity._astrologers.value.map { it.id })
        rule.onNodeWithText("Super ₹40.00").assertExists()
        // Emptying users makes the profile request a 404, and dropping the first astrologer makes
        // the reload visible; the shown balance must stay.
        StubServer.db.put("users", JSONArray())
        StubServer.db.getJSONArray("astrologers").remove(0)
        resume()
        until { rule.activity._astrologers.value.size == 3 }
        rule.onNodeWithText("₹250.00").assertExists()
    }

    @Test
    fun chatAndCallPassTheBalanceGate() {
        shows("₹250.00")
        click("Chat")
        click("Start chat")
        until { ShadowToast.getTextOfLatestToast() != null }
        // The chat request goes to the first listed consultant, a4, whose request the server
        // stored in chatRequests.
        assertEquals("Chat request sent to Meena Iyer", ShadowToast.getTextOfLatestToast())
        assertEquals("a4", StubServer.db.getJSONArray("chatRequests").getJSONObject(0).getString("astrologerId"))
        click("Audio")
        click("Voice call")
        started(CallActivity::class.java.name).run {
            assertEquals("audio", getStringExtra("callType"))
            assertEquals("Meena Iyer", getStringExtra("partnerName"))
            assertEquals("user", getStringExtra("role"))
            assertEquals(25.0, getDoubleExtra("pricePerMinute", 0.0), 0.0)
            assertEquals(250.0, getDoubleExtra("walletBalance", 0.0), 0.0)
        }
        // Lowering the stored balance and resuming reloads ₹5.00, below MIN_CONSULT_BALANCE, so
        // the next call must show Low Balance and start nothing.
        StubServer.db.getJSONArray("users").getJSONObject(0).put("walletBalance", 5.0)
        resume()
        shows("₹5.00")
        click("Voice call")
        rule.onNodeWithText("Low Balance").assertExists()
        // Null means the gate started no CallActivity.
        assertNull(shadowOf(app).nextStartedActivity)
        click("Recharge")
        started(wallet)
    }

    @Test
    fun tabsTitleTheListFilterChipsFilterItAndHistoryListsSessions() {
        shows("Meena Iyer")
        rule.onNodeWithText("Premium Consultation").assertExists()
        click("History")
        shows("Guru Raman")
        rule.onNodeWithText("audio · 2 min 0 s").assertExists()
        rule.onNodeWithText("-₹45.00").assertExists()
        listOf("Video" to "Video Call", "Audio" to "Audio Call", "Chat" to "Chat Services").forEach { (tab, title) ->
            click(tab)
            rule.onNodeWithText(title).assertExists()
        }
        click("Health")
        rule.onNodeWithText("Siva Kumar").assertExists()
        rule.onNodeWithText("Meena Iyer").assertDoesNotExist()
        click("Career")
        rule.onNodeWithText("Guru Raman").assertExists()
        rule.onNodeWithText("Siva Kumar").assertDoesNotExist()
        // The Wallet tab starts WalletActivity while home keeps the Chat tab's title, so it does
        // not switch the visible tab.
        click("Wallet")
        started(wallet)
        rule.onNodeWithText("Chat Services").assertExists()
    }

    @Test
    fun aBannerOpensTheWalletWithItsOfferOneWithoutAlsoScrollsToTheList() {
        shows("Get 50% extra")
        click("Get 50% extra")
        started(wallet).run {
            assertEquals("Get 50% extra", getStringExtra("bannerTitle"))
            assertEquals("On your next recharge", getStringExtra("bannerSubtitle"))
            assertEquals("50% extra on your recharge", getStringExtra("bannerFooter"))
        }
        // This banner has no offer. It opens the wallet without banner extras and also scrolls the
        // home list, so the offer banner leaves the screen and Siva Kumar comes into view.
        rule.onNodeWithText("Talk to top astrologers").performScrollTo().performClick()
        assertFalse(started(wallet).hasExtra("bannerTitle"))
        rule.onNodeWithText("Get 50% extra").assertIsNotDisplayed()
        rule.onNodeWithText("Siva Kumar").assertIsDisplayed()
        click("Free Chart")
        assertFalse(started(wallet).hasExtra("bannerTitle"))
    }

    @Test
    fun theLanguageActionSwitchesTitlesButNotTheHistoryTitle() {
        click("தமிழ்")
        rule.onNodeWithText("இன்றைய ராசி பலன்").assertExists()
        rule.onNodeWithText("பிரீமியம் ஆலோசனை").assertExists()
        click("Audio")
        rule.onNodeWithText("ஆடியோ அழைப்பு").assertExists()
        click("History")
        rule.onNodeWithText("Consultation History").assertExists()
        click("English")
        click("Home")
        rule.onNodeWithText("Daily Horoscope").assertExists()
    }

    @Test
    fun aRasiOpensItsPalanDrawerItemsCloseTheDrawerAndReferShowsTheCode() {
        click("Simmam")
        started(RasipalanActivity::class.java.name).run {
            assertEquals(5, getIntExtra("signId", 0))
            assertEquals("Simmam", getStringExtra("signName"))
        }
        rule.onNodeWithContentDescription("Menu").performClick()
        // With the drawer open, two nodes read History; the last one is the drawer's, so its
        // vanishing after the click shows the drawer closed.
        rule.onAllNodesWithText("History").onLast().assertIsDisplayed().performClick()
        rule.onAllNodesWithText("History").onLast().assertIsNotDisplayed()
        rule.onNodeWithText("Consultation History").assertExists()
        shows("₹250.00")
        rule.onNodeWithContentDescription("Refer").performClick()
        rule.onNodeWithText("Your referral code: PRIYA40").assertExists()
    }
}

/**
 * Calls checkBalanceAndProceed directly, without an activity. The guest flag opens the dialog even
 * at 500, and one below MIN_CONSULT_BALANCE opens it too. Exactly the minimum runs the action, so
 * the bound is inclusive.
 */
class BalanceGateTest {
    @Test
    fun guestsAndLowBalancesGetTheDialogEnoughRunsTheAction() {
        val dialog = mutableStateOf(false)
        var runs = 0
        checkBalanceAndProceed(true, 500.0, dialog) { runs++ }
        assertTrue(dialog.value)
        // Reset between cases, since a dialog left open would hide whether the next call opened
        // it.
        dialog.value = false
        checkBalanceAndProceed(false, MIN_CONSULT_BALANCE - 1, dialog) { runs++ }
        assertTrue(dialog.value)
        dialog.value = false
        checkBalanceAndProceed(false, MIN_CONSULT_BALANCE, dialog) { runs++ }
        assertFalse(dialog.value)
        assertEquals(1, runs)
    }
}
