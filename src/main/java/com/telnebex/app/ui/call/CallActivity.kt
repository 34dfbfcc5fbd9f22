/*
 * Runs one side of a one-to-one WebRTC call whose offer, answer, ICE candidates and app messages
 * travel as JSON over a WebSocket room. The astrologer side sends ready when its socket opens, the
 * user side replies with an offer, and the astrologer answers; candidates flow both ways through
 * onIceCandidate and onSignal. Once ICE connects, a main-thread ticker counts seconds, and on the
 * user side it ends the call when the paid seconds run out. hangUp is the single exit: it stops
 * recording, closes the peer connection and socket, reports the session for the user role and
 * finishes.
 */
package com.telnebex.app.ui.call

import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.telnebex.app.data.api.ApiClient
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.ui.dashboard.RasiDetailDialog
import com.telnebex.app.ui.theme.CosmicAppTheme
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * The room id is appended as it is, so a null room becomes the text null. OkHttp accepts the http
 * or https base URL for the WebSocket upgrade, and each call builds a new OkHttpClient.
 */
fun signalSocket(roomId: String?, listener: WebSocketListener): WebSocket =
    OkHttpClient().newWebSocket(Request.Builder().url(ApiClient.baseUrl + "signal?room=" + roomId).build(), listener)

/** One side of a call: role "user" (the caller, who is billed) or "astrologer". */
class CallActivity : ComponentActivity(), PeerConnection.Observer {
    // Compose state read by CallActivityContent, so setting any of these redraws the call screen.
    var partnerName by mutableStateOf<String?>(null)
    var callType by mutableStateOf<String?>(null)
    var statusText by mutableStateOf("Connecting...")
    var isBillingActive by mutableStateOf(false)
    var isMutedState by mutableStateOf(false)
    var isVideoEnabledState by mutableStateOf(true)
    var isSpeakerOnState by mutableStateOf(false)
    var isRecordingState by mutableStateOf(false)
    var isWebRTCInitialized by mutableStateOf(false)
    var remoteView by mutableStateOf<SurfaceViewRenderer?>(null)
    var localView by mutableStateOf<SurfaceViewRenderer?>(null)
    var intake by mutableStateOf(mapOf<String, String>())
    private var seconds by mutableIntStateOf(0)
    /** Seconds the user's balance pays for. */
    private var limit = 0
    val formattedDuration get() = mmss(seconds)
    val remainingTime get() = mmss(limit - seconds)
    private var editingIntake by mutableStateOf(false)
    private var showingRasi by mutableStateOf(false)

    var audioTrack: AudioTrack? = null
    var videoTrack: VideoTrack? = null
    private var pc: PeerConnection? = null
    private var socket: WebSocket? = null
    private var recorder: MediaRecorder? = null
    private var role = "user"
    private var startTime = 0L
    private var ended = false
    private val fields = listOf("name" to "Name", "birthDate" to "Birth date", "birthTime" to "Birth time", "birthPlace" to "Birth place")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        partnerName = intent.getStringExtra("partnerName")
        callType = intent.getStringExtra("callType")
        role = intent.getStringExtra("role") ?: "user"
        // Seconds the balance buys: a balance of 100 at 10 per minute gives 100 / 10 × 60 = 600. A
        // price of 0 makes the quotient infinite, which toInt turns into Int.MAX_VALUE. With both
        // extras missing the result is NaN, which becomes 0.
        limit = (intent.getDoubleExtra("walletBalance", 0.0) / intent.getDoubleExtra("pricePerMinute", 0.0) * 60).toInt()

        val factory = PeerConnectionFactory()
        pc = factory.createPeerConnection(this)
        audioTrack = factory.createAudioTrack("audio")
        // Only video calls get a video track and the two renderers, and CallScreen draws no video
        // while the renderers are null.
        if (callType == "video") {
            videoTrack = factory.createVideoTrack("video")
            remoteView = SurfaceViewRenderer(this)
            localView = SurfaceViewRenderer(this)
        }
        isWebRTCInitialized = true

        // OkHttp calls these listeners on its own threads, so each callback moves to the UI thread
        // before it touches Compose state or the peer connection.
        socket = signalSocket(intent.getStringExtra("roomId"), object : WebSocketListener() {
            // The consultant announces itself; the user side then sends the offer.
            override fun onOpen(webSocket: WebSocket, response: Response) = runOnUiThread {
                if (role == "user") statusText = "Calling..." else sendSignal(JSONObject().put("type", "ready"))
            }
            override fun onMessage(webSocket: WebSocket, text: String) = runOnUiThread { onSignal(JSONObject(text)) }
        })

        setContent {
            CosmicAppTheme {
                // Passes the raw role extra, which may be null, and not the role field, which
                // defaults to user.
                CallActivityContent(this, intent.getStringExtra("role"))
                if (editingIntake) IntakeDialog()
                // Maps each intake key to its label, so the dialog lists name, birth date, birth
                // time and birth place, leaving blank any that are missing.
                if (showingRasi) RasiDetailDialog(fields.associate { (k, label) -> label to intake[k].orEmpty() }) { showingRasi = false }
            }
        }
    }

    fun sendSignal(msg: JSONObject) {
        socket?.send(msg.toString())
    }

    private fun onSignal(msg: JSONObject) {
        // getString throws if a message has no type. Unknown types match no branch and are
        // ignored.
        when (msg.getString("type")) {
            "ready" -> describe { pc?.createOffer(it, MediaConstraints()) }
            "offer" -> {
                pc?.setRemoteDescription(SimpleSdpObserver(), SessionDescription(SessionDescription.Type.OFFER, msg.getString("sdp")))
                describe { pc?.createAnswer(it, MediaConstraints()) }
            }
            "answer" -> pc?.setRemoteDescription(SimpleSdpObserver(), SessionDescription(SessionDescription.Type.ANSWER, msg.getString("sdp")))
            "candidate" -> pc?.addIceCandidate(IceCandidate(msg.getString("sdpMid"), msg.getInt("sdpMLineIndex"), msg.getString("candidate")))
            "intake" -> intake = fields.associate { (k) -> k to msg.optString(k) }
            "end" -> hangUp("Call ended")
            "decline" -> hangUp("Call declined")
        }
    }

    // Wraps a create call so that the produced SDP is first sent as type and sdp, with type offer
    // or answer to match the cases in onSignal, and is then set as the local description.
    private fun describe(create: (SdpObserver) -> Unit) = create(object : SimpleSdpObserver() {
        override fun onCreateSuccess(sdp: SessionDescription?) {
            sendSignal(JSONObject().put("type", sdp!!.type.name.lowercase()).put("sdp", sdp.description))
            pc?.setLocalDescription(SimpleSdpObserver(), sdp)
        }
    })

    // WebRTC calls this on its own thread, and each local candidate is relayed for the peer's
    // candidate case.
    override fun onIceCandidate(candidate: IceCandidate) = sendSignal(JSONObject().put("type", "candidate")
        .put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp))

    // CONNECTED can be reported again, for example after an ICE restart, so startBilling has to
    // guard against starting twice.
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) = runOnUiThread {
        if (state == PeerConnection.IceConnectionState.CONNECTED) {
            statusText = "Connected"
            startBilling()
        } else if (state == PeerConnection.IceConnectionState.FAILED && role == "user") {
            // The caller, who makes the offers, restarts ICE; IceRestartObserver sends the new offer.
            statusText = "Reconnecting..."
            pc?.restartIce()
            pc?.createOffer(object : SimpleSdpObserver() {
                override fun onCreateSuccess(sdp: SessionDescription?) {
                    pc?.setLocalDescription(IceRestartObserver(this@CallActivity, sdp!!), sdp)
                }
            }, MediaConstraints())
        }
    }

    /** The user's call ends when the balance is used up. */
    private fun startBilling() {
        // startTime is set only on the first connection, so a reconnect neither restarts the count
        // nor schedules a second ticker.
        if (startTime > 0) return
        startTime = System.currentTimeMillis()
        isBillingActive = true
        handler.postDelayed(tick, 1000)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Clearing isBillingActive stops the chain, because the next run returns without
            // posting again.
            if (!isBillingActive || isDestroyed) return
            handler.postDelayed(this, 1000)
            // With a limit of 600, the 600th tick makes seconds 600 and the user side ends the
            // call. The astrologer side keeps counting.
            if (++seconds >= limit && role == "user") endCall()
        }
    }

    fun endCall() {
        // The end message must go out before hangUp closes the socket, or the peer never receives
        // it.
        sendSignal(JSONObject().put("type", "end"))
        hangUp("Call ended")
    }

    /** The user side records the counted seconds; the server charges started minutes. */
    private fun hangUp(status: String) {
        // hangUp can be reached from the end button, the ticker, an end or decline message, and
        // onDestroy, and the flag lets only the first of these run.
        if (ended) return
        ended = true
        statusText = status
        isBillingActive = false
        if (recorder != null) toggleRecording()
        pc?.close()
        socket?.close(1000, null)
        // MainScope is not tied to this activity, so the report still completes after finish. It
        // is sent only for the user role once the call has connected, with endTime taken from
        // counted seconds: 90 seconds gives startTime + 90000. A failed request is swallowed, and
        // the screen finishes anyway.
        MainScope().launch {
            if (role == "user" && startTime > 0) runCatching {
                ApiClient.api.endSession(mapOf("userId" to TokenManager(this@CallActivity).userId.orEmpty(),
                    "astrologerId" to intent.getStringExtra("astrologerId").orEmpty(), "partnerName" to partnerName.orEmpty(), "type" to callType.orEmpty(),
                    "startTime" to startTime, "endTime" to startTime + seconds * 1000L))
            }
            finish()
        }
    }

    /** Leaving the screen ends the call. */
    override fun onDestroy() {
        // After a normal hang-up, the ended flag reduces this to one more end message on the
        // already closed socket.
        endCall()
        super.onDestroy()
    }

    fun toggleMic() {
        isMutedState = !isMutedState
        audioTrack?.setEnabled(!isMutedState)
    }

    fun toggleCamera() {
        isVideoEnabledState = !isVideoEnabledState
        videoTrack?.setEnabled(isVideoEnabledState)
    }

    fun toggleSpeaker() {
        isSpeakerOnState = !isSpeakerOnState
        getSystemService(AudioManager::class.java)?.isSpeakerphoneOn = isSpeakerOnState
    }

    /** Records the microphone to filesDir; a recorder that fails stays off. */
    fun toggleRecording() {
        // The recorder is assigned only if the whole apply block succeeds, so an exception in
        // prepare or start leaves recording off.
        val r = recorder
        if (r == null) runCatching {
            recorder = MediaRecorder(this).apply {
                setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(File(filesDir, "call_${System.currentTimeMillis()}.m4a").path)
                prepare()
                start()
            }
        } else {
            // stop throws if nothing has been recorded yet. release and clearing the field still
            // run.
            runCatching { r.stop() }
            r.release()
            recorder = null
        }
        isRecordingState = recorder != null
    }

    fun openEditIntake() {
        editingIntake = true
    }

    fun showRasiChart() {
        showingRasi = true
    }

    @Composable
    private fun IntakeDialog() {
        // Edits go to a local copy, so dismissing drops them. Only Save writes intake and sends it
        // to the peer.
        var edit by remember { mutableStateOf(intake) }
        AlertDialog(
            onDismissRequest = { editingIntake = false },
            confirmButton = {
                TextButton({
                    intake = edit
                    editingIntake = false
                    // The map's keys become JSON fields beside type, and the peer's intake case
                    // reads them back with optString, which gives an empty string for a missing
                    // key.
                    sendSignal(JSONObject(edit).put("type", "intake"))
                }) { Text("Save") }
            },
            title = { Text("Edit intake") },
            text = { Column { fields.forEach { (k, label) -> OutlinedTextField(edit[k].orEmpty(), { edit = edit + (k to it) }, label = { Text(label) }) } } }
        )
    }

    // 125 seconds formats as 02:05.
    private fun mmss(s: Int) = "%02d:%02d".format(s / 60, s % 60)
}
