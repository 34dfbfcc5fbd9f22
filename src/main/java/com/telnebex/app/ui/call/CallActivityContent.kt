package com.telnebex.app.ui.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun CallActivityContent(activity: CallActivity, role: String?) {
    val remoteRendr = activity.remoteView
    val localRendr = activity.localView
    val pname = activity.partnerName ?: "Unknown"
    val dur = activity.formattedDuration
    val stat = activity.statusText
    val bill = activity.isBillingActive
    val ctype = activity.callType
    val msd = activity.isMutedState
    val vde = activity.isVideoEnabledState
    val sso = activity.isSpeakerOnState
    // Null falls back to "user", and a null partner name to "Unknown".
    val r = role ?: "user"
    val remt = activity.remainingTime

    // Keyed on activity, so each callback lambda stays the same instance across recompositions and
    // is rebuilt only for a different activity.
    val tm = remember(activity) { { activity.toggleMic() } }
    val tc = remember(activity) { { activity.toggleCamera() } }
    val ts = remember(activity) { { activity.toggleSpeaker() } }
    val ec = remember(activity) { { activity.endCall() } }
    val ei = remember(activity) { { activity.openEditIntake() } }
    val sr = remember(activity) { { activity.showRasiChart() } }
    val rec = activity.isRecordingState
    val rtr = remember(activity) { { activity.toggleRecording() } }
    val inited = activity.isWebRTCInitialized

    // Arguments are positional, so their order must match CallScreen's parameter list.
    CallScreen(remoteRendr, localRendr, pname, dur, stat, bill, ctype, msd, vde, sso, r, remt, tm, tc, ts, ec, ei, sr, rec, rtr, inited)
}
