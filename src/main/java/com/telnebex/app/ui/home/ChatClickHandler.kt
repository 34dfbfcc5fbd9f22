/*
 * Receives a tapped astrologer, wraps it in a ChatClickAction, and hands that to
 * checkBalanceAndProceed with the guest flag, wallet balance and dialog state.
 */
package com.telnebex.app.ui.home

import androidx.compose.runtime.MutableState
import com.telnebex.app.data.model.Astrologer

internal class ChatClickHandler(
    private val onChatClick: (Astrologer) -> Unit,
    private val isGuest: Boolean,
    private val walletBalance: Double,
    private val showLowBalanceDialog: MutableState<Boolean>
) : (Astrologer) -> Unit {
    override fun invoke(selectedAstro: Astrologer) {
        // onChatClick is reached only through the wrapped action, never called here directly.
        checkBalanceAndProceed(
            isGuest,
            walletBalance,
            showLowBalanceDialog,
            ChatClickAction(onChatClick, selectedAstro)
        )
    }
}
