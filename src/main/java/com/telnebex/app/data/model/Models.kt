package com.telnebex.app.data.model

/** The signed-in user's profile, as the backend sends it; every field may be missing. */
data class UserProfile(
    val userId: String? = null,
    val name: String? = null,
    val walletBalance: Double? = null,
    val superWalletBalance: Double? = null,
    val referralCode: String? = null,
    val isNewUser: Boolean? = null
)

/** A consultant as the home list shows it. */
data class Astrologer(
    val id: String,
    val name: String,
    val experience: Int = 0,
    val pricePerMinute: Double = 0.0,
    val specialities: List<String> = emptyList(),
    val isOnline: Boolean = false,
    val isChatOnline: Boolean = false,
    val isAudioOnline: Boolean = false,
    val isVideoOnline: Boolean = false
)

/** A home banner; an offerPercentage above zero is a recharge offer. */
data class Banner(val title: String, val subtitle: String, val offerPercentage: Double = 0.0)

/** One sign's daily palan. */
data class RasiPalan(val signId: Int, val signName: String, val date: String, val palan: String)

/** The backend's answer to a coupon code for an amount. */
data class CouponResult(val valid: Boolean, val bonus: Double = 0.0, val message: String = "")
