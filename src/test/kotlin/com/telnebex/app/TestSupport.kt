package com.telnebex.app

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import stubserver.StubServer

/** A compose rule that starts activity A with the given extras, after (re)starting the stub server from its seed. */
inline fun <reified A : ComponentActivity> launchRule(vararg extras: Pair<String, Any?>): AndroidComposeTestRule<ActivityScenarioRule<A>, A> {
    StubServer.start()
    val intent = Intent(ApplicationProvider.getApplicationContext(), A::class.java).putExtras(bundleOf(*extras))
    return AndroidComposeTestRule(ActivityScenarioRule(intent)) { rule ->
        var activity: A? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
}
