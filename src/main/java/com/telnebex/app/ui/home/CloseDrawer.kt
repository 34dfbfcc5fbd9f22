/*
 * Suspends until the given Material 3 drawer finishes closing.
 */
package com.telnebex.app.ui.home

import androidx.compose.material3.DrawerState

suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
