// Stand-in for the payment SDK's entry point (a billing service that can't be had here): it answers unpaid,
// except for the one payment after a test's own answerNextPaid().
package com.valdano.intent.sdk

import com.valdano.intent.sdk.api.models.transaction.paymentMode.PaymentMode

object PaymentSdk {
    private var nextPaid = false

    fun answerNextPaid() {
        nextPaid = true
    }

    /** The payment id, or null: not paid. */
    fun pay(mode: PaymentMode, amount: Int): String? = if (nextPaid) "pay-${mode.type}-$amount".also { nextPaid = false } else null
}
