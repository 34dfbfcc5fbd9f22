/*
 * Drives the app by hand under Robolectric rather than asserting anything. The start method
 * prepares the stub server and the user session, then launches the activity, follows the activity
 * chain, and finally dumps the on-screen texts and a screenshot.
 */
package com.telnebex.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.data.model.UserProfile
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The README's start command (not part of the test run): starts the stub server, stores the user given by
 * -Duser (none: a guest), launches -Dactivity with -Dextras ("key=value;key=int:1"), follows the activities
 * it opens, prints the texts on each screen and saves the last one as a PNG (-Dshot).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Activities come from ActivityScenario, so the empty rule is used only to wait for idle and
     * to read the semantics tree.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun start() {
        println("stub server: " + StubServer.start())
        val context = ApplicationProvider.getApplicationContext<Context>()
        RuntimeEnvironment.setQualifiers("w411dp-h891dp") // a phone's screen, not Robolectric's small default
        // An empty -Duser counts as absent, so the app starts as a guest.
        System.getProperty("user")?.takeIf { it.isNotEmpty() }?.let { TokenManager(context).saveUserSession(UserProfile(userId = it)) }
        var intent: Intent? = Intent(context, Class.forName(System.getProperty("activity") ?: "com.telnebex.app.MainActivity"))
        // Entries are separated by ";", and entries without "=" are skipped. Splitting with limit
        // 2 keeps later "=" in the value, so "id=int:7;q=a=b" puts the Int 7 and the String "a=b".
        // A "double:" prefix makes a Double.
        System.getProperty("extras").orEmpty().split(";").filter { "=" in it }.forEach {
            val (k, v) = it.split("=", limit = 2)
            if (v.startsWith("int:")) intent!!.putExtra(k, v.removePrefix("int:").toInt())
            else if (v.startsWith("double:")) intent!!.putExtra(k, v.removePrefix("double:").toDouble()) else intent!!.putExtra(k, v)
        }
        var activity: Activity? = null
        // Repeats until an activity opens no other, and activity ends up holding the last one
        // launched.
        while (intent != null) {
            println("== " + intent.component?.className)
            ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
            // The wait is given in milliseconds and split into 100 ms steps; the default 3000
            // makes 30 steps. Each step advances the main looper and also sleeps 30 ms of real
            // time.
            repeat((System.getProperty("wait") ?: "3000").toInt() / 100) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(30)
            }
            // Each call takes the next started intent from the queue, and null ends the loop.
            intent = shadowOf(context as android.app.Application).nextStartedActivity
        }
        rule.waitForIdle()
        // Every root is printed, so a dialog's separate window is listed too.
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { printTexts(it) }
        val view = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Without -Dshot, the PNG is written to target/screen.png.
        val shot = File(System.getProperty("shot") ?: "target/screen.png")
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + shot.absolutePath)
    }

    /**
     * Walks the tree depth-first. For each node it prints its texts, then any editable text, then
     * any content descriptions.
     */
    private fun printTexts(node: SemanticsNode) {
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).forEach { println("  $it") }
        node.children.forEach { printTexts(it) }
    }
}
