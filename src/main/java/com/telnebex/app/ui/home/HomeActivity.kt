/*
 * Drives the home screen. It holds the wallet, consultant and banner state that HomeScreen draws,
 * refreshes that state from the backend each time the screen resumes, and turns taps into backend
 * requests or new activities. A call tap starts CallActivity as the paying user with a new room
 * id, the consultant's price and the current wallet balance, from which that screen works out how
 * long the call may last. Guests, marked by having no stored user id, see zero balances.
 */
package com.telnebex.app.ui.home

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.telnebex.app.data.api.ApiClient
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.data.model.Astrologer
import com.telnebex.app.data.model.Banner
import com.telnebex.app.ui.call.CallActivity
import com.telnebex.app.ui.rasipalan.RasipalanActivity
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.ui.wallet.WalletActivity
import kotlinx.coroutines.launch

class HomeActivity : ComponentActivity() {
    /**
     * Compose state holders read inside setContent, so assigning a value redraws HomeScreen.
     */
    internal val _walletBalance = mutableStateOf(0.0)
    internal val _superWalletBalance = mutableStateOf(0.0)
    internal val _astrologers = mutableStateOf(emptyList<Astrologer>())
    internal val _banners = mutableStateOf(emptyList<Banner>())
    internal val _referralCode = mutableStateOf<String?>(null)
    internal val _isNewUser = mutableStateOf(false)
    private val tokenManager by lazy { TokenManager(this) }

    /**
     * THEN_BY experience descending: Most experienced gets higher rank.
     */
    private val combinedComparator = onlineFirstComparator.thenByDescending { it.experience }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CosmicAppTheme {
                // isGuest is a plain preference read and not Compose state, so it is re-evaluated
                // only when something else recomposes this content. loadSessions returns an empty
                // history both for guests and for failed requests.
                HomeScreen(
                    astrologers = _astrologers.value,
                    banners = _banners.value,
                    walletBalance = _walletBalance.value,
                    superWalletBalance = _superWalletBalance.value,
                    referralCode = _referralCode.value,
                    isGuest = tokenManager.userId == null,
                    onChatClick = ::sendChatRequest,
                    onCallClick = ::startCall,
                    onWalletClick = { openWallet(null) },
                    onBannerClick = ::openWallet,
                    onRasiClick = {
                        startActivity(Intent(this, RasipalanActivity::class.java).putExtra("signId", it.id).putExtra("signName", it.name))
                    },
                    loadSessions = { tokenManager.userId?.let { runCatching { ApiClient.api.getSessions(it).body() }.getOrNull() }.orEmpty() }
                )
            }
        }
    }

    // Reloaded on every return, so a recharge or a call's charge shows at once.
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A guest gets zero balances without any request. For a signed-in user, the profile
            // fetch also refreshes the stored session.
            tokenManager.userId?.let { loadWalletBalance(it) } ?: applyBalances(0.0, 0.0)
            // A failed or empty fetch leaves the current list as it is. Results are sorted before
            // they replace it.
            runCatching { ApiClient.api.getAstrologers().body() }.getOrNull()?.let { applySortedAstrologers(it.sortedWith(combinedComparator)) }
            runCatching { ApiClient.api.getBanners().body() }.getOrNull()?.let { _banners.value = it }
        }
    }

    private fun sendChatRequest(astro: Astrologer) {
        lifecycleScope.launch {
            // A network error counts as a failure, as does any non-2xx status. A guest sends an
            // empty userId.
            val sent = runCatching {
                ApiClient.api.sendChatRequest(mapOf("userId" to tokenManager.userId.orEmpty(), "astrologerId" to astro.id)).isSuccessful
            }.getOrDefault(false)
            Toast.makeText(this@HomeActivity, if (sent) "Chat request sent to ${astro.name}" else "Chat request failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startCall(astro: Astrologer, type: String) {
        // The room id joins the user id, the consultant id and the current millisecond, so each
        // call gets a fresh room, and a guest's part reads null. The balance passed is the last
        // loaded value, and the call's time limit is fixed from it when the call starts.
        startActivity(
            Intent(this, CallActivity::class.java)
                .putExtra("partnerName", astro.name).putExtra("callType", type).putExtra("role", "user")
                .putExtra("roomId", "${tokenManager.userId}-${astro.id}-${System.currentTimeMillis()}")
                .putExtra("astrologerId", astro.id).putExtra("pricePerMinute", astro.pricePerMinute)
                .putExtra("walletBalance", _walletBalance.value)
        )
    }

    // Only a banner with an offer passes it on; the wallet shows no banner without a title.
    private fun openWallet(banner: Banner?) {
        val intent = Intent(this, WalletActivity::class.java)
        // An offer of zero or less opens the wallet without any banner extras.
        if (banner != null && banner.offerPercentage > 0.0) {
            // toInt truncates, so an offer of 12.5 reads as 12% extra.
            intent.putExtra("bannerTitle", banner.title).putExtra("bannerSubtitle", banner.subtitle)
                .putExtra("bannerFooter", "${banner.offerPercentage.toInt()}% extra on your recharge")
        }
        startActivity(intent)
    }

    private fun applyBalances(balance: Double, superBalance: Double) {
        // Both balances are set together, with no null fallback.
        _walletBalance.value = balance
        _superWalletBalance.value = superBalance
    }

    private fun applySortedAstrologers(sortedList: List<com.telnebex.app.data.model.Astrologer>) {
        // Replaces the whole list; ordering is the caller's job.
        _astrologers.value = sortedList
    }

    private suspend fun loadWalletBalance(userId: String) {
        try {
            val response = ApiClient.api.getUserProfile(userId)
            // A failed response or empty body changes nothing, so earlier values stay shown.
            if (response.isSuccessful && response.body() != null) {
                val profile = response.body()!!
                // Saved before the state is updated, so the stored session matches the balances
                // now shown.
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
}
