package com.telnebex.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambdas used by the incoming call screen. */
object ComposableSingletonsIncomingCallActivityKt {

    /** Caller avatar icon. */
    internal val callerAvatar: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = "Caller",
            modifier = Modifier.padding(24.dp).fillMaxSize(),
            tint = Color.Gray,
        )
    }

    /** Decline-button icon. */
    internal val declineIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CallEnd,
            contentDescription = "Decline",
            modifier = Modifier.size(32.dp),
        )
    }
}
