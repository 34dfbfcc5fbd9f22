package com.telnebex.app

import androidx.compose.runtime.Composable
import com.telnebex.app.ui.theme.CosmicAppTheme

/** Shared composable lambdas used by the main activity. */
object ComposableSingletonsMainActivityKt {

    /** Splash screen content. */
    internal val lambda1: @Composable () -> Unit = {
        SplashScreen()
    }

    /** Wraps the splash screen in CosmicAppTheme. */
    internal val lambda2: @Composable () -> Unit = {
        CosmicAppTheme(lambda1)
    }
}
