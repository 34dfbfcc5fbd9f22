/*
 * Draws a white end-call glyph at 32dp, labelled "End" for accessibility; it has no click
 * handling, so the caller must make it clickable.
 */
package com.telnebex.app.ui.call

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CallEndIcon() {
    Icon(
        Icons.Default.CallEnd,
        contentDescription = "End",
        modifier = Modifier.size(32.dp),
        tint = Color.White
    )
}
