/*
 * Building blocks for the wallet screen: a rupee formatter, the offer banner, the balance card,
 * the amount-and-coupon form, transaction rows and a footer. These composables hold no state of
 * their own. The caller keeps the amount text, coupon input, applied coupon, bonus and message,
 * and is told of every change through callbacks, so it must write each value back for the fields
 * to update. WalletActions alone calls the API: it checks a coupon in a coroutine and pushes the
 * result into those same callbacks.
 */
package com.telnebex.app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telnebex.app.R
import com.telnebex.app.data.api.ApiClient
import com.telnebex.app.data.model.CouponResult
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Always two decimals, with the default locale's separator: 10.5 becomes "₹10.50".
 */
fun rupees(value: Double) = "₹%.2f".format(value)

@Composable
fun WalletTopBar() = Text(stringResource(R.string.wallet_title))

@Composable
fun WalletRefreshIcon() = Icon(Icons.Default.Refresh, "Refresh")

/** The home banner's offer, with the applied coupon's bonus. */
@Composable
fun WalletBanner(
    goldPrimary: Color, successGreen: Color, title: String, subtitle: String?, appliedCoupon: String?, couponInput: String,
    couponBonus: Double, couponMessage: String?, amountInput: String, onAppliedCouponChange: (String?) -> Unit,
    onCouponInputChange: (String) -> Unit, onCouponBonusChange: (Double) -> Unit, onCouponMessageChange: (String?) -> Unit,
    onAmountInputChange: (String) -> Unit
) {
    // The bonus line appears only when a coupon is applied, for example "SAVE: +₹20.00".
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = goldPrimary.copy(alpha = 0.15f))) {
        Column(Modifier.padding(12.dp)) {
            Text(title, color = goldPrimary, style = MaterialTheme.typography.titleMedium)
            subtitle?.let { Text(it, color = Color.White) }
            appliedCoupon?.let { Text("$it: +${rupees(couponBonus)}", color = successGreen) }
        }
    }
}

@Composable
fun WalletBalance(balance: Double, superBalance: Double, indigoDeep: Color, goldGradient: Brush, goldPrimary: Color) {
    Card {
        Row(Modifier.fillMaxWidth().background(goldGradient).padding(12.dp), verticalAlignment = Alignment.Bottom) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.total_balance), color = indigoDeep)
                Text(rupees(balance), color = indigoDeep, style = MaterialTheme.typography.headlineSmall)
            }
            // The super balance shares the gold row, aligned to the bottom edge with the total
            // balance.
            Text("Super ${rupees(superBalance)}", color = indigoDeep)
        }
    }
}

/** An invalid amount shows R.string.enter_valid_amount on the coupon message's line. */
@Composable
fun WalletActions(
    goldPrimary: Color, indigoMedium: Color, successGreen: Color, couponBonus: Double, couponMessage: String?,
    couponInput: String, appliedCoupon: String?, amountInput: String, onAmountInputChange: (String) -> Unit,
    onCouponInputChange: (String) -> Unit, onAppliedCouponChange: (String?) -> Unit, onCouponBonusChange: (Double) -> Unit,
    onCouponMessageChange: (String?) -> Unit, onAddMoney: (Int, String) -> Unit
) {
    val scope = rememberCoroutineScope()
    val invalid = stringResource(R.string.enter_valid_amount)
    // Only a positive whole number counts as an amount: "100" gives 100, while "0", "-5", "12.5"
    // and "" all give null.
    val amount = amountInput.toIntOrNull()?.takeIf { it > 0 }
    // Clears the applied code, the bonus and the message together, so a stale bonus or message
    // never outlives its coupon.
    val dropCoupon = {
        onAppliedCouponChange(null)
        onCouponBonusChange(0.0)
        onCouponMessageChange(null)
    }
    Card(colors = CardDefaults.cardColors(containerColor = indigoMedium)) {
        Column(Modifier.padding(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A new amount drops the coupon: its bonus was for the old amount.
                OutlinedTextField(amountInput, { onAmountInputChange(it); dropCoupon() }, Modifier.weight(1f), label = { Text(stringResource(R.string.enter_amount)) })
                OutlinedTextField(couponInput, onCouponInputChange, Modifier.weight(1f), label = { Text("Coupon") })
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // This one button serves three roles. With a coupon applied it removes it; with no
                // valid amount it shows the invalid-amount text; otherwise it checks the typed
                // code for that amount.
                TextButton(onClick = {
                    when {
                        appliedCoupon != null -> dropCoupon()
                        amount == null -> onCouponMessageChange(invalid)
                        else -> scope.launch {
                            // An exception and a null body both become a failed result carrying a
                            // fallback message. The amount checked is the one captured at the
                            // moment of the click.
                            val result = runCatching { ApiClient.api.checkCoupon(couponInput, amount).body() }.getOrNull()
                                ?: CouponResult(false, message = "Could not check the coupon")
                            // A valid result applies the typed code with its bonus. An invalid one
                            // clears both, and the server's message is shown either way.
                            onAppliedCouponChange(couponInput.takeIf { result.valid })
                            onCouponBonusChange(if (result.valid) result.bonus else 0.0)
                            onCouponMessageChange(result.message)
                        }
                    }
                }) { Text(stringResource(if (appliedCoupon == null) R.string.apply else R.string.applied), color = goldPrimary) }
                // With a valid amount, this passes the amount and the applied code, or an empty
                // string when no coupon is applied. The label shows 0 while the amount is invalid.
                Button(
                    onClick = { if (amount == null) onCouponMessageChange(invalid) else onAddMoney(amount, appliedCoupon.orEmpty()) },
                    colors = ButtonDefaults.buttonColors(goldPrimary, Color.Black)
                ) { Text(stringResource(R.string.pay_amount, amount ?: 0)) }
            }
            // Shown only for a valid amount. For example, 100 with a bonus of 20.0 reads "₹100,
            // you get ₹120.00".
            amount?.let { Text("${stringResource(R.string.you_pay)} ₹$it, you get ${rupees(it + couponBonus)}", color = Color.Gray) }
            // Green only while a coupon is applied, so errors and the invalid-amount text show in
            // gold.
            couponMessage?.let { Text(it, color = if (appliedCoupon != null) successGreen else goldPrimary) }
        }
    }
}

@Composable
fun WalletRecentActivityHeader() = Text(stringResource(R.string.recent_transactions), color = Color.White, style = MaterialTheme.typography.titleMedium)

@Composable
fun WalletTransactionItem(json: JSONObject, successGreen: Color, goldPrimary: Color) {
    // Only the exact type "credit" counts as incoming. Any other or missing type shows with a
    // minus sign.
    val credit = json.optString("type") == "credit"
    Row {
        Text(json.optString("description"), Modifier.weight(1f), Color.White)
        // optDouble gives NaN for a missing or non-numeric amount, and the formatter prints it as
        // "NaN".
        Text((if (credit) "+" else "-") + rupees(json.optDouble("amount")), color = if (credit) successGreen else goldPrimary)
    }
}

@Composable
fun WalletListFooter() {
    Column {
        // The three trust lines are drawn in this fixed order.
        listOf(R.string.trust_secure_payment, R.string.trust_bank_grade, R.string.trust_rbi_verified).forEach {
            Text(stringResource(it), color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        }
    }
}
