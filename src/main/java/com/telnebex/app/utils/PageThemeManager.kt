/*
 * Reads an integer colour override for a page and key, such as "home_bg", or returns the default.
 */
package com.telnebex.app.utils

import android.content.Context

/** Per-page colour overrides, stored in SharedPreferences "page_theme" under "<page>_<key>". */
object PageThemeManager {
    fun getPageColor(context: Context, page: String, key: String, default: Int): Int =
        context.getSharedPreferences("page_theme", Context.MODE_PRIVATE).getInt("${page}_$key", default)
}
