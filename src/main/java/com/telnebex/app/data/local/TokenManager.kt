/*
 * Wraps the "session" SharedPreferences file that holds the signed-in user's id and a few profile
 * fields.
 */
package com.telnebex.app.data.local

import android.content.Context
import com.telnebex.app.data.model.UserProfile

/** The signed-in user's session in SharedPreferences; no stored user id means a guest. */
class TokenManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    val userId: String? get() = prefs.getString("userId", null)

    /**
     * A profile without a userId keeps the stored id. A null name or referral code removes that
     * key, and the balance is kept only as a Float.
     */
    fun saveUserSession(profile: UserProfile) {
        prefs.edit()
            .putString("userId", profile.userId ?: userId)
            .putString("name", profile.name)
            .putFloat("walletBalance", (profile.walletBalance ?: 0.0).toFloat())
            .putString("referralCode", profile.referralCode)
            .apply()
    }
}
