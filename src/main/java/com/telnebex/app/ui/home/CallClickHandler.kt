/*
 * Receives a tapped astrologer and call type, wraps them in a CallClickAction, and hands that to
 * checkBalanceAndProceed with the guest flag, wallet balance and low-balance dialog state.
 */
package com.telnebex.app.ui.home

import androidx.compose.runtime.MutableState
import com.telnebex.app.data.model.Astrologer

internal class CallClickHandler(
    private val onCallClick: (Astrologer, String) -> Unit,
    private val isGuest: Boolean,
    private val walletBalance: Double,
    private val showLowBalanceDialog: MutableState<Boolean>
) : (Astrologer, String) -> Unit {
    override fun invoke(selectedAstro: Astrologer, type: String) {
        // This class never calls onCallClick itself; it runs only if checkBalanceAndProceed
        // invokes the action.
        checkBalanceAndProceed(
            isGuest,
            walletBalance,
            showLowBalanceDialog,
            CallClickAction(onCallClick, selectedAstro, type)
        )
    }
}
