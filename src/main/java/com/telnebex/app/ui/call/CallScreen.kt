/*
 * Stateless layout of the call screen: it draws whatever state CallActivity passes in and reports
 * taps through the callbacks. On video calls the remote renderer fills the background and the
 * local preview sits in the top corner. The text column and controls are laid over both, since
 * later children of a Box draw on top.
 */
package com.telnebex.app.ui.call

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telnebex.app.ui.theme.LocalThemeColors
import org.webrtc.SurfaceViewRenderer

@Composable
fun CallScreen(
    remoteView: SurfaceViewRenderer?,
    localView: SurfaceViewRenderer?,
    partnerName: String,
    duration: String,
    status: String,
    isBillingActive: Boolean,
    callType: String?,
    isMuted: Boolean,
    isVideoEnabled: Boolean,
    isSpeakerOn: Boolean,
    role: String,
    remainingTime: String,
    onToggleMic: () -> Unit,
    onToggleCamera: () -> Unit,
    onToggleSpeaker: () -> Unit,
    onEndCall: () -> Unit,
    onEditIntake: () -> Unit,
    onShowRasiChart: () -> Unit,
    isRecording: Boolean,
    onToggleRecording: () -> Unit,
    isInitialized: Boolean
) {
    val colors = LocalThemeColors.current
    val video = callType == "video"
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(colors.bgStart, colors.bgCenter, colors.bgEnd)))) {
        // AndroidView's factory returns the renderer that CallActivity already created, so the
        // same view is reused and not built here.
        if (video && remoteView != null) AndroidView({ remoteView }, Modifier.fillMaxSize())
        // Turning the camera off hides the local preview as well as disabling the track.
        if (video && localView != null && isVideoEnabled) {
            AndroidView({ localView }, Modifier.align(Alignment.TopEnd).padding(16.dp).size(100.dp, 140.dp))
        }
        Column(Modifier.fillMaxSize().padding(24.dp, 72.dp, 24.dp, 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(partnerName, style = MaterialTheme.typography.headlineMedium, color = colors.textPrimary)
            // Until CallActivity marks WebRTC as ready, a fixed Initializing label replaces the
            // status.
            Text(if (isInitialized) status else "Initializing...", color = colors.textSecondary)
            // The timer appears only once billing starts on connection, and the remaining time
            // appears only for the paying user role.
            if (isBillingActive) {
                Text(duration, style = MaterialTheme.typography.titleLarge, color = colors.textPrimary)
                if (role == "user") Text("Remaining $remainingTime", color = colors.accent)
            }
            // The weighted spacer takes all free height, which pushes the controls to the bottom
            // of the column.
            Spacer(Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Control(if (isMuted) Icons.Default.MicOff else Icons.Default.Mic, "Mute", isMuted, onToggleMic)
                // The camera button is highlighted when the camera is off, the reverse of the
                // other toggles.
                if (video) Control(if (isVideoEnabled) Icons.Default.Videocam else Icons.Default.VideocamOff, "Camera", !isVideoEnabled, onToggleCamera)
                Control(Icons.AutoMirrored.Filled.VolumeUp, "Speaker", isSpeakerOn, onToggleSpeaker)
                Control(Icons.Default.FiberManualRecord, "Record", isRecording, onToggleRecording)
            }
            Spacer(Modifier.size(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // These two buttons open dialogs and do not toggle anything, so they are never
                // highlighted.
                Control(Icons.Default.Edit, "Edit intake", false, onEditIntake)
                Control(Icons.Default.AutoAwesome, "Rasi chart", false, onShowRasiChart)
            }
            Spacer(Modifier.size(24.dp))
            IconButton(onEndCall, Modifier.size(72.dp).background(Color(0xFFD32F2F), CircleShape)) { CallEndIcon() }
        }
    }
}

@Composable
private fun Control(icon: ImageVector, label: String, on: Boolean, onClick: () -> Unit) {
    // On shows as a near-opaque white circle with a black icon, and off as a faint circle with a
    // white icon.
    IconButton(onClick, Modifier.background(Color.White.copy(alpha = if (on) 0.9f else 0.2f), CircleShape)) {
        Icon(icon, label, tint = if (on) Color.Black else Color.White)
    }
}
