/*
 * Checks the JSON that NewCardPaymentMode builds. Without an encryption key id, the card number
 * and CVV go out plain. With a key, they are replaced by encryptedCardNumber, which depends on the
 * key, and a blank key still sends the key id but keeps the details plain.
 */
package com.valdano

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valdano.intent.sdk.api.models.transaction.paymentMode.NewCardPaymentMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NewCardPaymentModeTest {
    /**
     * Fixed card details with merchant user u1; only the key id and key vary between cases.
     */
    private fun card(keyId: Long?, key: String?) =
        NewCardPaymentMode("4111111111111111", "Priya", "123", "08", "2030", "u1", keyId, key).getJsonRepresentation()

    @Test
    fun plainCardCarriesTheBaseTypeAndItsDetails() {
        val json = card(null, null)
        assertEquals("CARD", json.getString("type"))
        assertEquals("3DS", json.getString("authMode"))
        assertEquals("u1", json.getString("merchantUserId"))
        val details = json.getJSONObject("cardDetails")
        assertEquals("4111111111111111", details.getString("cardNumber"))
        assertEquals("123", details.getString("cvv"))
        assertEquals("2030", details.getJSONObject("expiry").getString("year"))
        assertFalse(details.has("encryptionKeyId"))
    }

    @Test
    fun aKeyEncryptsNumberAndCvvWhileABlankKeyKeepsThemPlain() {
        val details = card(7L, "secret").getJSONObject("cardDetails")
        assertFalse(details.has("cardNumber") || details.has("cvv"))
        assertNotEquals("4111111111111111", details.getString("encryptedCardNumber"))
        // Encrypting the same number under another key must give a different value.
        assertNotEquals(details.getString("encryptedCardNumber"), card(7L, "other").getJSONObject("cardDetails").getString("encryptedCardNumber"))
        assertEquals(7L, details.getLong("encryptionKeyId"))
        // A key of only a space counts as blank.
        val blank = card(7L, " ").getJSONObject("cardDetails")
        assertEquals("123", blank.getString("cvv"))
        assertEquals(7L, blank.getLong("encryptionKeyId"))
    }
}
