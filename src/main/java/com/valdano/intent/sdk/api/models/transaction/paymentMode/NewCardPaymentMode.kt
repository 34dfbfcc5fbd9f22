/*
 * Holds the details of a new card as a CARD payment mode and turns them into a JSON object.
 * getJsonRepresentation starts from the parent PaymentMode JSON, adds an authMode, a nested
 * cardDetails object and the merchant user id. Card number and CVV go out raw or through j.a,
 * depending only on whether a non-blank encryptionKey was given.
 */
package com.valdano.intent.sdk.api.models.transaction.paymentMode

import abc.j
import org.json.JSONObject

class NewCardPaymentMode(
    val cardNumber: String,
    val cardHolderName: String,
    val cvv: String,
    val expiryMonth: String,
    val expiryYear: String,
    val merchantUserId: String,
    private val encryptionKeyId: Long? = null,
    private val encryptionKey: String? = null
) : PaymentMode(B2bPgPaymentModeType.CARD) {

    override fun getJsonRepresentation(): JSONObject {
        // Keys added below go onto the parent's object, so any parent key with the same name is
        // overwritten.
        val paymentJsonObject = super.getJsonRepresentation()
        paymentJsonObject.put("authMode", "3DS")
        val cardDetailsJson = JSONObject().apply {
            // Card number and CVV are sent encrypted only when an encryption key is present
            val (cardNumberKey, cardNumberValue) = if (encryptionKey != null && !encryptionKey.isBlank()) {
                Pair("encryptedCardNumber", j.a(cardNumber, encryptionKey))
            } else {
                Pair("cardNumber", cardNumber)
            }
            put(cardNumberKey, cardNumberValue)

            val (cvvKey, cvvValue) = if (encryptionKey != null && !encryptionKey.isBlank()) {
                Pair("encryptedCvv", j.a(cvv, encryptionKey))
            } else {
                Pair("cvv", cvv)
            }
            put(cvvKey, cvvValue)

            // The key id is added whenever it is non-null, even if no key was given and the values
            // stay raw.
            encryptionKeyId?.let { put("encryptionKeyId", it) }
            put("cardHolderName", cardHolderName)
            // Month and year are nested under "expiry" as given, with no checks on format or
            // range.
            val expiryDetails = JSONObject().apply {
                put("month", expiryMonth)
                put("year", expiryYear)
            }
            put("expiry", expiryDetails)
        }
        paymentJsonObject.put("cardDetails", cardDetailsJson)
        paymentJsonObject.put("merchantUserId", merchantUserId)
        return paymentJsonObject
    }
}
