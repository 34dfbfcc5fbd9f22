package com.telnebex.app.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telnebex.app.utils.Localization

// Bold, localized "ok" label shown inside the dialog's button row.
@Composable
fun RowScope.RasiDetailOkLabel() {
    // The RowScope receiver means this can only be called inside a Row, such as a button row.
    Text(text = Localization.get("ok", true), fontWeight = FontWeight.Bold)
}
