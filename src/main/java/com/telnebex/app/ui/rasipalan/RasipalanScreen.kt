/*
 * Shows one zodiac sign's daily palan fetched from the API, followed by further insight items.
 * RasipalanScreen keeps the fetched RasiPalan and a status message in remembered state. A
 * LaunchedEffect keyed on signId fills both, and the first card shows the palan when there is one
 * and the message otherwise. ComingSoonCard draws a titled card with a fixed "Coming soon" line.
 */
package com.telnebex.app.ui.rasipalan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telnebex.app.data.api.ApiClient
import com.telnebex.app.data.model.RasiPalan
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.ui.theme.CosmicColors

/**
 * A file-level alias of CosmicColors.goldAccent, used for the app-bar title, the palan date and
 * card titles.
 */
val GoldAccent = CosmicColors.goldAccent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RasipalanScreen(signId: Int, signName: String, onBack: () -> Unit) {
    var palan by remember { mutableStateOf<RasiPalan?>(null) }
    var message by remember { mutableStateOf("Loading…") }
    // Fetches again whenever signId changes. Until the call returns, the message stays "Loading…".
    LaunchedEffect(signId) {
        // The message takes the value of the try expression: empty on a successful response, one
        // text on an HTTP failure and another on any exception. The body is stored before the
        // status is checked.
        message = try {
            val response = ApiClient.api.getRasiPalan(signId)
            palan = response.body()
            if (response.isSuccessful) "" else "No palan for this sign today"
        } catch (e: Exception) {
            "Could not load the palan"
        }
    }
    Scaffold(
        containerColor = Color.Transparent,
        modifier = Modifier.background(CosmicAppTheme.backgroundBrush),
        topBar = {
            TopAppBar(
                title = { Text(signName, color = GoldAccent) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsRasipalanActivity.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            item {
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = CosmicAppTheme.colors.cardBg)) {
                    Column(Modifier.padding(16.dp)) {
                        // The message shows whenever no palan is held: while loading, after an
                        // exception, or when the response had no body.
                        palan?.let {
                            Text(it.date, color = GoldAccent, style = MaterialTheme.typography.labelLarge)
                            Text(it.palan, color = CosmicAppTheme.colors.textPrimary)
                        } ?: Text(message, color = CosmicAppTheme.colors.textSecondary)
                    }
                }
            }
            // These items take their fixed content from ComposableSingletonsRasipalanActivity, one
            // entry per item.
            item(content = ComposableSingletonsRasipalanActivity.moreInsightsHeader)
            item(content = ComposableSingletonsRasipalanActivity.weeklyRasiCard)
            item(content = ComposableSingletonsRasipalanActivity.monthlyRasiCard)
            item(content = ComposableSingletonsRasipalanActivity.yearlyRasiCard)
        }
    }
}

@Composable
fun ComingSoonCard(title: String) {
    Card(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = CosmicAppTheme.colors.cardBg)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, color = GoldAccent, style = MaterialTheme.typography.titleSmall)
            Text("Coming soon", color = CosmicAppTheme.colors.textSecondary)
        }
    }
}
