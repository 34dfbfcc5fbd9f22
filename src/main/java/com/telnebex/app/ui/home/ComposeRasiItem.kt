/*
 * Immutable record pairing an id and name with an icon resource number and a Compose color.
 */
package com.telnebex.app.ui.home

import androidx.compose.ui.graphics.Color

/**
 * Generated equality and hashing compare all four constructor properties.
 */
data class ComposeRasiItem(val id: Int, val name: String, val iconRes: Int, val color: Color)
