/*
 * Gathers the call's display values and action handlers from CallActivity and hands them to
 * CallScreen, so CallScreen gets plain values and lambdas instead of the activity.
 */
package com.telnebex.app.ui.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun CallActivityContent(activity: CallActivity, role: String?) {
    val remoteView = activity.remoteView
    val localView = activity.localView
    // A null partner name is shown as "Unknown".
    val partnerName = activity.partnerName ?: "Unknown"
    val duration = activity.formattedDuration
    val status = activity.statusText
    val isBillingActive = activity.isBillingActive
    val callType = activity.callType
    val isMuted = activity.isMutedState
    val isVideoEnabled = activity.isVideoEnabledState
    val isSpeakerOn = activity.isSpeakerOnState
    // A null role is treated as "user".
    val userRole = role ?: "user"
    val remainingTime = activity.remainingTime

    // Each handler is remembered with activity as its key, so recompositions reuse the same lambda
    // and it is rebuilt only when a different activity is passed.
    val onToggleMic = remember(activity) { { activity.toggleMic() } }
    val onToggleCamera = remember(activity) { { activity.toggleCamera() } }
    val onToggleSpeaker = remember(activity) { { activity.toggleSpeaker() } }
    val onEndCall = remember(activity) { { activity.endCall() } }
    val onEditIntake = remember(activity) { { activity.openEditIntake() } }
    val onShowRasiChart = remember(activity) { { activity.showRasiChart() } }
    val isRecording = activity.isRecordingState
    val onToggleRecording = remember(activity) { { activity.toggleRecording() } }
    val isInitialized = activity.isWebRTCInitialized

    // The arguments are positional, so their order must match CallScreen's parameter list;
    // swapping values of the same type, such as isMuted and isVideoEnabled, would still compile.
    CallScreen(remoteView, localView, partnerName, duration, status, isBillingActive, callType, isMuted, isVideoEnabled, isSpeakerOn, userRole, remainingTime, onToggleMic, onToggleCamera, onToggleSpeaker, onEndCall, onEditIntake, onShowRasiChart, isRecording, onToggleRecording, isInitialized)
}
