/*
 * Shows a user's wallet balances and transaction history and lets them top up by card, optionally
 * with a coupon. WalletActivity keeps the balances, transactions and last payment status as
 * Compose state and passes them into WalletScreen, which draws them in one scrolling column.
 * WalletScreen keeps the amount and coupon inputs as its own remembered state. A refresh tap and
 * onCreate both go through load, which fetches the profile and history and writes that state so
 * the screen recomposes. A top-up runs addMoney, then a PaymentSdk card payment, then load with a
 * first step that looks up the coupon bonus and credits the wallet before the balances are read
 * again.
 */
package com.telnebex.app.ui.wallet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.telnebex.app.R
import com.telnebex.app.data.api.ApiClient
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.utils.showErrorAlert
import com.valdano.intent.sdk.PaymentSdk
import com.valdano.intent.sdk.api.models.transaction.paymentMode.B2bPgPaymentModeType
import com.valdano.intent.sdk.api.models.transaction.paymentMode.PaymentMode
import java.io.IOException
import kotlinx.coroutines.launch
import org.json.JSONObject

// ─────────────────────────────────────────────────────────
// WALLET SCREEN
// ─────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(
    balance: Double,
    superBalance: Double = 0.0,
    transactions: List<JSONObject>,
    bannerTitle: String? = null,
    bannerSubtitle: String? = null,
    bannerFooter: String? = null,
    onAddMoney: (Int, String) -> Unit,
    onRefreshHistory: () -> Unit
) {
    // Input and coupon state live here rather than in the activity, so they survive recomposition
    // but not recreation of the activity. The banner and the actions section get the same values
    // and setters, so a coupon applied in one shows in the other.
    var amountInput by remember { mutableStateOf("") }
    var couponInput by remember { mutableStateOf("") }
    var appliedCoupon by remember { mutableStateOf<String?>(null) }
    var couponBonus by remember { mutableStateOf(0.0) }
    var couponMessage by remember { mutableStateOf<String?>(null) }
    var showCoupon by remember { mutableStateOf(false) }

    // These colours are shared by every section, and the deep and medium shades also form the
    // vertical background gradient below.
    val IndigoDeep   = Color(0xFF020617)
    val IndigoMedium = Color(0xFF0F172A)
    val GoldPrimary  = Color(0xFFFACC15)
    val SuccessGreen = Color(0xFF22C55E)

    // This three-stop gold brush goes only to the balance section.
    val goldGradient = androidx.compose.ui.graphics.Brush.linearGradient(
        listOf(Color(0xFFFDE047), Color(0xFFEAB308), Color(0xFFB45309))
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Brush.verticalGradient(listOf(
                IndigoDeep, IndigoMedium
            ))),
        contentAlignment = Alignment.TopStart
    ) {
        // The Scaffold and its top bar are transparent so the gradient drawn by the enclosing Box
        // shows behind the whole screen.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { WalletTopBar() },
                    actions = {
                        IconButton(onClick = onRefreshHistory) {
                            WalletRefreshIcon()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent, titleContentColor = Color.White)
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // A null or empty title skips the banner item entirely, and subtitle and coupon
                // state are passed only when it is shown.
                if (!bannerTitle.isNullOrEmpty()) {
                    item {
                        WalletBanner(
                            goldPrimary = GoldPrimary,
                            successGreen = SuccessGreen,
                            title = bannerTitle,
                            subtitle = bannerSubtitle,
                            appliedCoupon = appliedCoupon,
                            couponInput = couponInput,
                            couponBonus = couponBonus,
                            couponMessage = couponMessage,
                            amountInput = amountInput,
                            onAppliedCouponChange = { appliedCoupon = it },
                            onCouponInputChange = { couponInput = it },
                            onCouponBonusChange = { couponBonus = it },
                            onCouponMessageChange = { couponMessage = it },
                            onAmountInputChange = { amountInput = it }
                        )
                    }
                }

                // Balance Hero
                item {
                    // These values come straight from the activity's state, so this item redraws
                    // whenever load writes new balances.
                    WalletBalance(
                        balance = balance,
                        superBalance = superBalance,
                        indigoDeep = IndigoDeep,
                        goldGradient = goldGradient,
                        goldPrimary = GoldPrimary
                    )
                }

                // Add Money + Coupon
                item {
                    // onAddMoney is passed through unchanged and carries only the amount and
                    // coupon text, so the couponBonus shown here never reaches the credit request;
                    // addMoney asks the server for the bonus itself.
                    WalletActions(
                        goldPrimary = GoldPrimary,
                        indigoMedium = IndigoMedium,
                        successGreen = SuccessGreen,
                        couponBonus = couponBonus,
                        couponMessage = couponMessage,
                        couponInput = couponInput,
                        appliedCoupon = appliedCoupon,
                        amountInput = amountInput,
                        onAmountInputChange = { amountInput = it },
                        onCouponInputChange = { couponInput = it },
                        onAppliedCouponChange = { appliedCoupon = it },
                        onCouponBonusChange = { couponBonus = it },
                        onCouponMessageChange = { couponMessage = it },
                        onAddMoney = onAddMoney
                    )
                }

                // Transactions header
                item {
                    WalletRecentActivityHeader()
                }

                // Transaction List
                items(transactions.size) { index ->
                    WalletTransactionItem(transactions[index], SuccessGreen, GoldPrimary)
                }

                // The footer closes the list after the last transaction and still appears when the
                // list is empty.
                item {
                    WalletListFooter()
                }
            }
        }
    }
}

/**
 * Hosts the wallet screen and owns the data it shows; network work runs in lifecycleScope, so it
 * is cancelled when the activity is destroyed.
 */
class WalletActivity : ComponentActivity() {
    /**
     * Each field is Compose state, so assigning it from load or addMoney recomposes WalletScreen
     * with the new value.
     */
    private var balance by mutableStateOf(0.0)
    private var superBalance by mutableStateOf(0.0)
    private var transactions by mutableStateOf(listOf<JSONObject>())
    private var paymentStatus by mutableStateOf<String?>(null)
    /**
     * A new TokenManager is built on every read, so each request uses whatever id is stored at
     * that moment.
     */
    private val userId get() = TokenManager(this).userId.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CosmicAppTheme {
                Box(Modifier.fillMaxSize()) {
                    // The method reference becomes onAddMoney and the trailing lambda becomes
                    // onRefreshHistory, which reloads with no first step; the banner texts come
                    // from the launching intent's extras.
                    WalletScreen(
                        balance, superBalance, transactions, intent.getStringExtra("bannerTitle"),
                        intent.getStringExtra("bannerSubtitle"), intent.getStringExtra("bannerFooter"), ::addMoney
                    ) { load() }
                    // The overlay sits over the screen at the bottom once a payment has been
                    // tried, and stays for this activity instance because nothing here sets the
                    // status back to null.
                    paymentStatus?.let {
                        Text(stringResource(R.string.payment_status, it), Modifier.align(Alignment.BottomCenter).background(Color.Black).padding(16.dp), Color.White)
                    }
                }
            }
        }
        // This first fetch runs in a coroutine, so the screen first draws with zero balances and
        // an empty list.
        load()
    }

    /** Runs first, then reads the user's balances and transactions; a failure shows the error alert. */
    private fun load(first: suspend () -> Unit = {}) = lifecycleScope.launch {
        try {
            // The first step runs before the reads, so a credit it posts is already reflected in
            // the balance fetched next; an IOException it throws skips the reads entirely.
            first()
            val profile = ApiClient.api.getUserProfile(userId)
            val history = ApiClient.api.getTransactions(userId)
            // Either failure aborts before any state is written, so the old balances stay. The
            // message carries the profile's code even when only history failed: profile 200 with
            // history 500 gives "error 200".
            if (!profile.isSuccessful || !history.isSuccessful) throw IOException("error ${profile.code()}")
            // A missing body reads as a zero balance rather than an error.
            balance = profile.body()?.walletBalance ?: 0.0
            superBalance = profile.body()?.superWalletBalance ?: 0.0
            // Each history entry is wrapped in a JSONObject for WalletTransactionItem, and a null
            // body gives an empty list.
            transactions = history.body().orEmpty().map { JSONObject(it) }
        } catch (e: IOException) {
            // This alert catches both the IOException thrown by first and the one from the status
            // check above.
            showErrorAlert("Could not load your wallet: ${e.message}")
        }
    }

    /** A paid payment is credited with the coupon's bonus for the amount, asked of the server again. */
    private fun addMoney(amount: Int, coupon: String) {
        // A null payment id means the payment did not complete; a non-null id is forwarded in the
        // credit body.
        val paymentId = PaymentSdk.pay(PaymentMode(B2bPgPaymentModeType.CARD), amount)
        // The status is set before crediting, so "₹500 paid" shows even if the credit then fails;
        // that failure appears separately as the error alert.
        paymentStatus = if (paymentId == null) "₹$amount did not go through, nothing was added" else "₹$amount paid"
        // Crediting is passed as load's first step, so balances and history are re-read right
        // after it succeeds.
        if (paymentId != null) load {
            // An empty coupon, an empty reply, or valid false all give 0.0. For example, amount
            // 500 with a coupon whose reply is valid with bonus 50 gives 50.0.
            val bonus = if (coupon.isEmpty()) 0.0 else ApiClient.api.checkCoupon(coupon, amount).body()?.takeIf { it.valid }?.bonus ?: 0.0
            val body = mapOf("amount" to amount, "bonus" to bonus, "coupon" to coupon, "paymentId" to paymentId)
            // A refused credit throws, which load turns into the alert "Could not load your
            // wallet: paid, not credited", and the refresh is skipped.
            if (!ApiClient.api.creditWallet(userId, body).isSuccessful) throw IOException("paid, not credited")
        }
    }
}
