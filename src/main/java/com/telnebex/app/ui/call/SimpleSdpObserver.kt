/*
 * Makes every SdpObserver callback a no-op, so a subclass overrides only the callbacks it needs.
 */
package com.telnebex.app.ui.call

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

open class SimpleSdpObserver : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription?) {}
    override fun onSetSuccess() {}
    override fun onCreateFailure(err: String?) {}
    override fun onSetFailure(err: String?) {}
}
