package com.telnebex.app.ui.home

import com.telnebex.app.data.api.ApiClient

private suspend fun HomeActivity.loadWalletBalance(userId: String) {
    try {
        val response = ApiClient.api.getUserProfile(userId)
        // A failed response or empty body changes nothing, so earlier values stay shown.
        if (response.isSuccessful && response.body() != null) {
            val profile = response.body()!!
            tokenManager.saveUserSession(profile)
            // Missing balances show as 0.0 rather than null.
            _walletBalance.value = profile.walletBalance ?: 0.0
            _superWalletBalance.value = profile.superWalletBalance ?: 0.0
            _referralCode.value = profile.referralCode
            _isNewUser.value = profile.isNewUser ?: false
        }
    } catch (e: Exception) {
        // Errors are only logged; the previous balances remain.
        android.util.Log.e("HomeActivity", "Balance refresh failed", e)
    }
}
