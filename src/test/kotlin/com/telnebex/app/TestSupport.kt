/*
 * Shared test helpers: launchRule resets the stub server and builds a Compose rule for an
 * activity, and until or waitForText poll a condition while draining the main looper so the
 * server's answers are handled.
 */
package com.telnebex.app

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A compose rule that starts activity A with the given extras, after (re)starting the stub server from its seed. */
inline fun <reified A : ComponentActivity> launchRule(vararg extras: Pair<String, Any?>): AndroidComposeTestRule<ActivityScenarioRule<A>, A> {
    // Runs as the rule field is built, once per test instance, so each test starts from the seed
    // data.
    StubServer.start()
    val intent = Intent(ApplicationProvider.getApplicationContext(), A::class.java).putExtras(bundleOf(*extras))
    return AndroidComposeTestRule(ActivityScenarioRule(intent)) { rule ->
        var activity: A? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
}

/** Waits up to 5 s for condition, running the main looper (its clock stays) so the stub server's answers are taken in. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue(System.currentTimeMillis() < end)
        Thread.sleep(20)
        // Runs only tasks already due; the looper clock does not advance, so timers stay put.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Waits until a node's text holds text. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = true) =
    until { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
