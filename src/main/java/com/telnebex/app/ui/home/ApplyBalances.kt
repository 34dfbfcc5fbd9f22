package com.telnebex.app.ui.home

private fun HomeActivity.applyBalances(balance: Double, superBalance: Double) {
    // Both balances are set together, with no null fallback.
    _walletBalance.value = balance
    _superWalletBalance.value = superBalance
}
