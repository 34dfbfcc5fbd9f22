/*
 * Reads the chosen sign from the launching intent and shows it in a themed RasipalanScreen,
 * closing the activity when the screen asks to go back.
 */
package com.telnebex.app.ui.rasipalan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telnebex.app.ui.theme.CosmicAppTheme

class RasipalanActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to -1 when the intent carries no signId.
        val signId = intent.getIntExtra("signId", -1)
        val signName = intent.getStringExtra("signName") ?: "Daily Rasi Palan"

        setContent {
            CosmicAppTheme {
                RasipalanScreen(
                    signId = signId,
                    signName = signName,
                    onBack = { finish() }
                )
            }
        }
    }
}
