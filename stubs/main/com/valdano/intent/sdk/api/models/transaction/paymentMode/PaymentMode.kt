// Stand-in for the payment SDK's payment-mode base class (a billing service that can't be had here).
package com.valdano.intent.sdk.api.models.transaction.paymentMode

import org.json.JSONObject

enum class B2bPgPaymentModeType { CARD }

open class PaymentMode(val type: B2bPgPaymentModeType) {
    open fun getJsonRepresentation(): JSONObject = JSONObject().put("type", type.name)
}
