/*
 * Lays out the home footer: sticky buttons only on tab 0, then the bottom bar, both reading and
 * writing the shared selectedTab state.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import com.telnebex.app.data.model.Banner

@Composable
fun HomeBodyColumn(
    isGuest: Boolean,
    onBannerClick: (Banner) -> Unit,
    onWalletClick: () -> Unit,
    selectedTab: MutableIntState
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        if (selectedTab.intValue == 0) {
            StickyFooterButtons(
                isGuest = isGuest,
                onTabSelect = { selectedTab.intValue = it },
                onFreeChartClicked = { onBannerClick(Banner("", "")) }
            )
        }

        HomeBottomBar(
            selectedIndex = selectedTab.intValue,
            onTabSelected = { index ->
                when (index) {
                    // Index 4 opens the wallet instead of selecting, so selectedTab keeps its
                    // previous value; any other index becomes the selected tab and recomposes this
                    // column.
                    4 -> onWalletClick()
                    else -> selectedTab.intValue = index
                }
            }
        )
    }
}
