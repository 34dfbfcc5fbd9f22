/*
 * Splash content: the app logo above the app name, centred on the theme's background brush.
 */
package com.telnebex.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telnebex.app.ui.theme.CosmicAppTheme

@Composable
fun SplashScreen() {
    // fillMaxSize with Arrangement.Center places the logo and name in the middle of the whole
    // screen, whatever its size.
    Column(
        Modifier.fillMaxSize().background(CosmicAppTheme.backgroundBrush),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the logo and the app name
        // text below labels the screen.
        Image(painterResource(R.drawable.app_logo), contentDescription = null, modifier = Modifier.size(120.dp))
        Text(stringResource(R.string.app_name), color = CosmicAppTheme.colors.accent, style = MaterialTheme.typography.headlineMedium)
    }
}
