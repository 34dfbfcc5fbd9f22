/*
 * Maps fixed keys to an English and a Tamil text, picking one by a flag.
 */
package com.telnebex.app.utils

/** English and Tamil texts by key; an unknown key reads as itself. */
object Localization {
    private val texts = mapOf(
        "chat_services" to ("Chat Services" to "அரட்டை சேவைகள்"),
        "video_call" to ("Video Call" to "வீடியோ அழைப்பு"),
        "audio_call" to ("Audio Call" to "ஆடியோ அழைப்பு"),
        "premium_consultation" to ("Premium Consultation" to "பிரீமியம் ஆலோசனை"),
        "horoscope" to ("Daily Horoscope" to "இன்றைய ராசி பலன்"),
        "ok" to ("OK" to "சரி"),
    )

    /**
     * The first element of each pair is English and the second Tamil, so get("ok", true) returns
     * "சரி".
     */
    fun get(key: String, isTamil: Boolean): String =
        texts[key]?.let { if (isTamil) it.second else it.first } ?: key
}
