/*
 * Shows a full-screen incoming call on the consultant side, reading the caller's name, call type
 * and room id from the launching intent's extras. Accepting passes every one of those extras on to
 * CallActivity with the role set to astrologer, so that screen joins the same signaling room and
 * announces itself there. Declining opens a short-lived socket to the room only to send a decline
 * message. Both paths finish this screen at once.
 */
package com.telnebex.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telnebex.app.ui.call.CallActivity
import com.telnebex.app.ui.call.signalSocket
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.ui.theme.LocalThemeColors
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** A consultant's incoming call, from a push's extras: accept joins the call's room, decline tells the caller. */
class IncomingCallActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A push without a caller name still gets a heading instead of an empty line.
        val callerName = intent.getStringExtra("callerName") ?: "Unknown"
        setContent {
            CosmicAppTheme {
                val colors = LocalThemeColors.current
                Column(
                    Modifier.fillMaxSize().background(colors.bgStart),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(Modifier.size(140.dp).background(Color.White, CircleShape)) { ComposableSingletonsIncomingCallActivityKt.callerAvatar() }
                    Text(callerName, style = MaterialTheme.typography.headlineMedium, color = colors.textPrimary)
                    // A missing callType extra shows as the word null inside the sentence, because
                    // Kotlin string templates render null that way.
                    Text("Incoming ${intent.getStringExtra("callType")} call", color = colors.textSecondary)
                    Row(horizontalArrangement = Arrangement.spacedBy(48.dp)) {
                        Button(::decline, colors = ButtonDefaults.buttonColors(Color(0xFFD32F2F))) { ComposableSingletonsIncomingCallActivityKt.declineIcon() }
                        Button(::accept, colors = ButtonDefaults.buttonColors(Color(0xFF2E7D32))) { Icon(Icons.Default.Call, "Accept", Modifier.size(32.dp)) }
                    }
                }
            }
        }
    }

    private fun accept() {
        // putExtras copies roomId, callType and the other push extras that CallActivity needs to
        // join the room. The astrologer role is never cut off by CallActivity's billing limit,
        // whatever balance extras arrive.
        startActivity(Intent(this, CallActivity::class.java).putExtras(intent)
            .putExtra("partnerName", intent.getStringExtra("callerName")).putExtra("role", "astrologer"))
        finish()
    }

    private fun decline() {
        // The socket's callbacks run on OkHttp's threads, so the message goes out after this
        // activity has already finished. The caller's CallActivity hangs up with "Call declined"
        // when a decline message reaches it.
        signalSocket(intent.getStringExtra("roomId"), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"type":"decline"}""")
                webSocket.close(1000, null)
            }
        })
        finish()
    }
}
