/*
 * A dialog that lists the given label and value pairs in the map's order, showing a dash for each
 * empty value.
 */
package com.telnebex.app.ui.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The rasi detail dialog: the birth details (label to value) that the chart is read from. */
@Composable
fun RasiDetailDialog(details: Map<String, String>, onDismiss: () -> Unit) {
    // Both the button and a tap outside call onDismiss, so the caller decides whether the dialog
    // stays shown.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { RasiDetailOkLabel() } },
        title = { Text("Rasi Chart") },
        text = { Column { details.forEach { (label, value) -> Text("$label: ${value.ifEmpty { "-" }}") } } }
    )
}
