/*
 * Wires the home top bar to shared screen state: language taps flip isTamil and referral taps
 * raise the dialog flag.
 */
package com.telnebex.app.ui.home

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeTopBarSection(
    walletBalance: Double,
    superWalletBalance: Double,
    onWalletClick: () -> Unit,
    scope: CoroutineScope,
    drawerState: DrawerState,
    isGuest: Boolean,
    isTamil: MutableState<Boolean>,
    showReferralDialog: MutableState<Boolean>
) {
    // drawerState.open suspends, so the menu tap launches it in the passed scope; the referral
    // flag is only set here, never cleared.
    HomeTopBar(
        balance = walletBalance,
        superWallet = superWalletBalance,
        onWalletClick = onWalletClick,
        onMenuClick = { scope.launch { drawerState.open() } },
        isGuest = isGuest,
        isTamil = isTamil.value,
        onLangClick = { isTamil.value = !isTamil.value },
        onReferClick = { showReferralDialog.value = true }
    )
}
