/*
 * Checks the wallet screen against the stub server and PaymentSdk, which reports unpaid unless a
 * test called answerNextPaid first. walletRule stores the signed-in user between building the rule
 * and launching the activity. The server's credit endpoint adds amount plus bonus to the stored
 * balance.
 */
package com.telnebex.app.ui.wallet

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telnebex.app.data.local.TokenManager
import com.telnebex.app.data.model.UserProfile
import com.telnebex.app.launchRule
import com.telnebex.app.until
import com.telnebex.app.waitForText
import com.valdano.intent.sdk.PaymentSdk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Stores the user before the rule launches the wallet. */
fun walletRule(userId: String, vararg extras: Pair<String, Any?>) = launchRule<WalletActivity>(*extras)
    .also { TokenManager(ApplicationProvider.getApplicationContext()).saveUserSession(UserProfile(userId = userId)) }

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h800dp")
class WalletTest {
    @get:Rule val rule = walletRule("u1", "bannerTitle" to "Get 50% extra")

    private fun u1() = StubServer.db.getJSONArray("users").getJSONObject(0)
    /**
     * Editable fields in tree order: 0 is the amount, 1 the coupon code.
     */
    private fun type(field: Int, text: String) = rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(text)
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Test
    fun showsTheUsersWalletAndAnUnpaidPaymentCreditsNothing() {
        rule.waitForText("₹250.00")
        rule.onNodeWithText("Super ₹40.00").assertExists()
        rule.onNodeWithText("Get 50% extra").assertExists()
        type(0, "100")
        click("Pay ₹100")
        // PaymentSdk.pay returned null, so nothing is credited and u1 keeps the seeded 250.
        rule.waitForText("did not go through")
        assertEquals(250.0, u1().getDouble("walletBalance"), 0.0)
        rule.onNodeWithText("-₹45.00").assertExists()
        rule.onNodeWithText("+₹200.00").assertExists()
    }

    @Test
    fun invalidAmountAndUnknownCouponGiveNothingAndPaidIsCreditedWithBonus() {
        rule.waitForText("₹250.00")
        type(0, "abc")
        // Unparsable input shows as a zero amount on the button.
        click("Pay ₹0")
        rule.onNodeWithText("Please enter a valid amount").assertExists()
        type(0, "100")
        type(1, "NOPE")
        click("Apply")
        rule.waitForText("Invalid coupon code")
        // The seeded WELCOME20 gives 20 percent: 100 × 20 / 100 = 20 bonus, so the user gets 120.
        type(1, "WELCOME20")
        click("Apply")
        rule.waitForText("Coupon applied: ₹20 bonus")
        rule.onNodeWithText("You pay ₹100, you get ₹120.00").assertExists()
        PaymentSdk.answerNextPaid()
        click("Pay ₹100")
        // Credit adds 100 + 20 to 250, giving 370, and puts the coupon in the description.
        rule.waitForText("₹370.00")
        assertEquals(370.0, u1().getDouble("walletBalance"), 0.0)
        rule.onNodeWithText("Wallet recharge (WELCOME20)").assertExists()
    }
}

@RunWith(AndroidJUnit4::class)
class WalletLoadErrorTest {
    /**
     * No seeded user has this id, so the profile request gets a 404.
     */
    @get:Rule val rule = walletRule("nobody")

    @Test
    fun aUserTheServerDoesNotKnowGetsTheErrorAlert() {
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    }
}
