// Stand-in for WebRTC's Android SDK (org.webrtc), which no served package runs on the JVM: only the members the
// app calls. Placeholder SDP and candidates; ICE reports CONNECTED once both descriptions are set; tracks only
// remember whether they are enabled; the renderer draws nothing.
package org.webrtc

import android.content.Context
import android.view.View

interface SdpObserver {
    fun onCreateSuccess(sdp: SessionDescription?)
    fun onSetSuccess()
    fun onCreateFailure(err: String?)
    fun onSetFailure(err: String?)
}

class SessionDescription(val type: Type, val description: String) {
    enum class Type { OFFER, ANSWER }
}

class IceCandidate(val sdpMid: String, val sdpMLineIndex: Int, val sdp: String)

class MediaConstraints

open class MediaStreamTrack {
    private var on = true
    fun enabled() = on
    fun setEnabled(enable: Boolean): Boolean {
        on = enable
        return true
    }
}

class AudioTrack : MediaStreamTrack()
class VideoTrack : MediaStreamTrack()

class SurfaceViewRenderer(context: Context) : View(context)

class PeerConnectionFactory {
    fun createPeerConnection(observer: PeerConnection.Observer) = PeerConnection(observer)
    fun createAudioTrack(id: String) = AudioTrack()
    fun createVideoTrack(id: String) = VideoTrack()
}

class PeerConnection(private val observer: Observer) {
    enum class IceConnectionState { CONNECTED, FAILED }
    interface Observer {
        fun onIceCandidate(candidate: IceCandidate)
        fun onIceConnectionChange(state: IceConnectionState)
    }

    private var local: SessionDescription? = null
    private var remote: SessionDescription? = null

    /**
     * Calls onCreateSuccess at once on the caller's thread and ignores constraints; WebRTC
     * delivers creation results asynchronously.
     */
    fun createOffer(sdpObserver: SdpObserver, constraints: MediaConstraints) =
        sdpObserver.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, "v=0 stand-in offer"))
    fun createAnswer(sdpObserver: SdpObserver, constraints: MediaConstraints) =
        sdpObserver.onCreateSuccess(SessionDescription(SessionDescription.Type.ANSWER, "v=0 stand-in answer"))

    fun setLocalDescription(sdpObserver: SdpObserver, sdp: SessionDescription) {
        local = sdp
        sdpObserver.onSetSuccess()
        observer.onIceCandidate(IceCandidate("0", 0, "candidate:stand-in"))
        report()
    }

    fun setRemoteDescription(sdpObserver: SdpObserver, sdp: SessionDescription) {
        remote = sdp
        sdpObserver.onSetSuccess()
        report()
    }

    private fun report() {
        if (local != null && remote != null) observer.onIceConnectionChange(IceConnectionState.CONNECTED)
    }

    /**
     * Accepts every candidate unchecked, whereas WebRTC's addIceCandidate returns false for one it
     * cannot add.
     */
    fun addIceCandidate(candidate: IceCandidate) = true

    /** The next offer's answer reports CONNECTED again. */
    fun restartIce() {
        remote = null
    }

    /**
     * Does nothing; WebRTC's close shuts the connection down.
     */
    fun close() {}
}
