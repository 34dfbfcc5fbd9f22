package com.telnebex.app

import androidx.compose.runtime.Composable
import com.telnebex.app.ui.theme.CosmicAppTheme

/** Shared composable lambdas used by the main activity. */
object ComposableSingletonsMainActivityKt {

    /** Splash screen content. */
    internal val splash: @Composable () -> Unit = {
        SplashScreen()
    }

    /** Wraps the splash screen in CosmicAppTheme. */
    internal val themedSplash: @Composable () -> Unit = {
        CosmicAppTheme(splash)
    }
}
