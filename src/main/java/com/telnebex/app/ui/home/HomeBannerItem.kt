/*
 * Renders the home banners and forwards each tap to the caller, scrolling the list first for
 * banners without an offer.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.telnebex.app.data.model.Banner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LazyItemScope.HomeBannerItem(
    banners: List<Banner>,
    onBannerClick: (Banner) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState
) {
    BannerSection(banners = banners) { banner ->
        if (banner.offerPercentage > 0.0) {
            // Banner with an offer
            onBannerClick(banner)
        } else {
            // Banner without an offer also scrolls the list to item 8
            scope.launch { listState.animateScrollToItem(8) }
            // launch returns at once, so this callback runs while the scroll is still animating;
            // zero or negative offers land here.
            onBannerClick(banner)
        }
    }
}
