/*
 * Shows a cancelable alert on the receiving Context with the given message, a title defaulting to
 * "Error", and an OK button that dismisses it.
 */
package com.telnebex.app.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

fun Context.showErrorAlert(message: String, title: String = "Error") {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        .setCancelable(true)
        .show()
}
