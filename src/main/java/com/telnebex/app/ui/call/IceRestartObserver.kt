/*
 * Receives the result of setting an ICE-restart offer as the local description; only after that
 * succeeds does it send desc to the peer as an "offer" signal.
 */
package com.telnebex.app.ui.call

import android.util.Log
import org.json.JSONObject
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class IceRestartObserver(
    private val activity: CallActivity,
    private val desc: SessionDescription
) : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription?) {}
    override fun onSetSuccess() {
        val msg = JSONObject()
        msg.put("type", "offer")
        // The SDP comes from the desc captured at construction, because onSetSuccess is not given
        // a description.
        msg.put("sdp", desc.description)
        activity.sendSignal(msg)
        Log.d("CallActivity", "ICE restart offer sent")
    }
    override fun onCreateFailure(err: String?) {}
    override fun onSetFailure(err: String?) {
        Log.e("CallActivity", "ICE restart setLocal fail: $err")
    }
}
