/*
 * Launcher activity: it draws the themed splash, waits a fixed delay, then replaces itself with
 * the home screen.
 */
package com.telnebex.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.telnebex.app.ui.home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Shows the splash for SPLASH_MILLIS, then opens the home screen and finishes. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsMainActivityKt.themedSplash)
        // lifecycleScope cancels the delay if the activity is destroyed first, so no home screen
        // opens after the user has already left.
        lifecycleScope.launch {
            delay(SPLASH_MILLIS)
            startActivity(Intent(this@MainActivity, HomeActivity::class.java))
            finish()
        }
    }

    private companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
