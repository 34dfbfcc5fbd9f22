/*
 * Drives the call screens end to end against the stub server. The rule launches the user-side
 * CallActivity, the consultant side comes up through IncomingCallActivity or is launched directly,
 * and signalling goes through the server's room relay. Tests step simulated time with idle to
 * check the countdown, then read the server's sessions and users to check what ending the call
 * charged.
 */
package com.telnebex.app.ui.call

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.IncomingCallActivity
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.data.model.UserProfile
import com.telnebex.app.launchRule
import com.telnebex.app.until
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.webrtc.PeerConnection.IceConnectionState
import stubserver.StubServer

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/**
 * Saves user u1 after the rule is built but before the rule launches the activity, so the call
 * starts with a signed-in user.
 */
private fun userCall(room: String, balance: Double) = launchRule<CallActivity>("partnerName" to "Guru Raman", "callType" to "video",
    "role" to "user", "roomId" to room, "astrologerId" to "a1", "pricePerMinute" to 20.0, "walletBalance" to balance)
    .also { TokenManager(app).saveUserSession(UserProfile(userId = "u1")) }

private fun incoming(room: String) = ActivityScenario.launch<IncomingCallActivity>(Intent(app, IncomingCallActivity::class.java)
    .putExtra("callerName", "Priya").putExtra("callType", "video").putExtra("roomId", room).putExtra("astrologerId", "a1"))

/**
 * Advances the paused main looper's clock, firing every timer due within the given seconds.
 */
private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

/**
 * The session the server appended most recently, that is, the one the last call end recorded.
 */
private fun lastSession() = StubServer.db.getJSONArray("sessions").let { it.getJSONObject(it.length() - 1) }

@RunWith(AndroidJUnit4::class)
class CallTest {
    @get:Rule val rule = userCall("r1", 250.0)

    @Test
    fun userAndAcceptedConsultantConnectBillAndEndingRecordsTheChargedSession() {
        val user = rule.activity
        until { user.statusText == "Calling..." }
        incoming("r1")
        rule.onNodeWithText("Priya").assertExists()
        rule.onNodeWithContentDescription("Accept").performClick()
        lateinit var consultant: CallActivity
        // Robolectric only records started activities, so the intent the Accept click started is
        // launched by hand to get the consultant side.
        ActivityScenario.launch<CallActivity>(shadowOf(app).nextStartedActivity).onActivity { consultant = it }
        until { user.statusText == "Connected" && consultant.statusText == "Connected" }

        // 65 s of simulated time: 250 at 20 a minute covers 750 s, and 750 − 65 leaves 685 s,
        // shown as 11:25.
        idle(65)
        assertTrue(user.isBillingActive)
        assertEquals("01:05", user.formattedDuration)
        assertEquals("11:25", user.remainingTime)

        // The intake edited on the user's side reaches the consultant's rasi chart.
        user.openEditIntake()
        rule.onNodeWithText("Name").performTextInput("Asha")
        rule.onNodeWithText("Save").performClick()
        until { consultant.intake["name"] == "Asha" }
        consultant.showRasiChart()
        rule.onNodeWithText("Name: Asha").assertExists()
        rule.onNodeWithText("சரி").performClick()

        // The server charges every started minute at a1's price: ceil(65 / 60) = 2 minutes for 40,
        // so the seeded 250 drops to 210.
        consultant.endCall()
        until { user.isFinishing && consultant.isFinishing }
        assertEquals(65, lastSession().getInt("duration"))
        assertEquals(40.0, lastSession().getDouble("amount"), 0.0)
        assertEquals(210.0, StubServer.db.getJSONArray("users").getJSONObject(0).getDouble("walletBalance"), 0.0)
    }
}

@RunWith(AndroidJUnit4::class)
class CallRulesTest {
    // ₹5 at ₹20 a minute pays for 15 seconds. (Each read of rule.activity runs the main looper.)
    @get:Rule val rule = userCall("r3", 5.0)

    @Test
    fun remainingTimeCountsDownAndTheCallEndsAtZero() {
        val a = rule.activity
        // Simulates a connected call with no consultant; the countdown then reads the 15 s the
        // passed balance covers.
        a.onIceConnectionChange(IceConnectionState.CONNECTED)
        assertEquals("00:15", a.remainingTime)
        idle(10)
        assertEquals("00:05", a.remainingTime)
        idle(5)
        // The server charges ceil(15 / 60) = 1 minute at 20. The cap is the stored balance of 250,
        // not the 5 passed to the activity, so the charge is 20.
        until { a.isFinishing }
        assertEquals("Call ended", a.statusText)
        assertEquals(15, lastSession().getInt("duration"))
        assertEquals(20.0, lastSession().getDouble("amount"), 0.0)
    }

    @Test
    fun controlsSwitchTracksSpeakerAndRecording() {
        val a = rule.activity
        // Robolectric's AudioManager keeps the speakerphone flag, so the Speaker control's effect
        // can be read back.
        val audio = app.getSystemService(AudioManager::class.java)!!
        val controls = listOf("Mute", "Camera", "Speaker", "Record")
        controls.forEach { rule.onNodeWithContentDescription(it).performClick() }
        assertFalse(a.audioTrack!!.enabled() || a.videoTrack!!.enabled())
        assertTrue(audio.isSpeakerphoneOn && a.isRecordingState)
        controls.forEach { rule.onNodeWithContentDescription(it).performClick() }
        assertTrue(a.audioTrack!!.enabled() && a.videoTrack!!.enabled())
        assertFalse(audio.isSpeakerphoneOn || a.isRecordingState)
    }

    @Test
    fun aFailedIceConnectionRestartsWithAnOfferTheConsultantAnswers() {
        val a = rule.activity
        until { a.statusText == "Calling..." }
        // A consultant side for the same room answers the offer through the relay; use closes that
        // scenario when the block ends.
        ActivityScenario.launch<CallActivity>(Intent(app, CallActivity::class.java).putExtra("role", "astrologer").putExtra("roomId", "r3")).use {
            until { a.statusText == "Connected" }
            // The test expects the user side to send a new offer, which the consultant answers,
            // bringing the status back to Connected.
            a.onIceConnectionChange(IceConnectionState.FAILED)
            assertEquals("Reconnecting...", a.statusText)
            until { a.statusText == "Connected" }
        }
    }

    @Test
    fun declineEndsTheCallersCall() {
        val a = rule.activity
        until { a.statusText == "Calling..." }
        var declined: IncomingCallActivity? = null
        incoming("r3").onActivity { declined = it }
        rule.onNodeWithContentDescription("Decline").performClick()
        assertTrue(declined!!.isFinishing)
        until { a.statusText == "Call declined" && a.isFinishing }
    }
}
