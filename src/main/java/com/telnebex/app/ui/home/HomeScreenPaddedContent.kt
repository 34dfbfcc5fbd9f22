/*
 * Builds the scrollable body of the home screen inside the caller's scaffold padding: a themed
 * gradient and star field sit under a lazy list whose sections depend on the selected tab index.
 * The class holds state objects and callbacks supplied by the caller and reads them while
 * composing, so changes to the MutableState fields trigger recomposition of the list. Tab 0 adds a
 * banner, a horoscope title and a rasi grid. Tab 5 lists session history, and every other tab
 * lists astrologer cards whose chat and call actions are wrapped in handlers built from the guest
 * flag, wallet balance and low-balance dialog state.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telnebex.app.data.model.Astrologer
import com.telnebex.app.data.model.Banner
import com.telnebex.app.ui.theme.CosmicAppTheme
import kotlinx.coroutines.CoroutineScope

// ─── Padded Content ──────────────────────────────────────────────────────────
internal class HomeScreenPaddedContent(
    private val listState: LazyListState,
    private val banners: List<Banner>,
    private val onBannerClick: (Banner) -> Unit,
    private val scope: CoroutineScope,
    private val isTamil: MutableState<Boolean>,
    private val onRasiClick: (ComposeRasiItem) -> Unit,
    private val filteredAstros: List<Astrologer>,
    private val isGuest: Boolean,
    private val walletBalance: Double,
    private val onChatClick: (Astrologer) -> Unit,
    private val onCallClick: (Astrologer, String) -> Unit,
    private val selectedTab: MutableIntState,
    private val selectedFilter: MutableState<String>,
    private val isHistoryLoading: MutableState<Boolean>,
    private val historySessions: MutableState<List<SessionHistoryItem>>,
    private val showLowBalanceDialog: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Implementing the composable function type lets an instance stand for a content lambda
     * taking padding; call it from a lambda (`{ padding -> content(padding) }`), as passing the
     * instance itself fails at run time.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Children of a Box draw in order, so the list lies over the star field, which lies over
        // the gradient box, and the caller's padding is applied to all three.
        Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {
            // Theme background fills the entire screen
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(CosmicAppTheme.backgroundBrush)
            )
            // Star field overlay
            StarField()
            // The transparent background lets the gradient and star field show through, and the
            // 16dp bottom padding leaves space after the last item.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(Color.Transparent),
                state = listState,
                contentPadding = PaddingValues(bottom = 16.dp),
            ) {
                // ── Section 1: Banner (scrolls away with page) ────────────────
                if (selectedTab.intValue == 0) {
                    item {

                    }
                }
                if (selectedTab.intValue == 0) {
                    item {
                        HomeBannerItem(banners, onBannerClick, scope, listState)
                    }
                }

                if (selectedTab.intValue == 0) {
                    // ── Section 2: Language toggle + Rasis ───────────────────────

                    item {
                        // The section object is built and then called with the item's
                        // LazyItemScope as its argument.
                        HoroscopeTitleItem(isTamil)(this)
                    }
                    item {
                        RasiGridItem(onRasiClick)(this)
                    }
                }

                // Empty items still take a slot in the list, so they count toward indexes reported
                // by listState.
                item { }
                item {
                    ConsultationTitleItem(selectedTab, isTamil)(this)
                }

                // The filter bar shows for every tab except 0, 4 and 5; for example, tab 2 shows
                // it and tab 4 does not.
                if (selectedTab.intValue != 0 && selectedTab.intValue != 4 && selectedTab.intValue != 5) {
                    item {
                        FilterBarItem(selectedFilter)(this)
                    }
                }

                // ── History tab ─────────────────────────────────────────────
                if (selectedTab.intValue == 5) {

                    // Loading is checked first, so a single empty item appears while loading even
                    // if old sessions are still held.
                    if (isHistoryLoading.value) {
                        item {}
                    } else if (historySessions.value.isEmpty()) {
                        item {}
                    } else {
                        // The list is read once so that the item count and the content type lookup
                        // both use the same snapshot.
                        val sessions = historySessions.value
                        // No key is passed, so items are identified by position, and a change in
                        // order is treated as a change in content.
                        items(sessions.size, contentType = ItemContentTypeLookup(DefaultContentTypeLambda, sessions)) { i ->
                            SessionHistoryItemContent(sessions)(this, i)
                        }
                    }

                } else {

                    // ── Astrologer list ─────────────────────────

                    items(filteredAstros) { astrologer ->

                        val chatAction = remember(isGuest, walletBalance, onChatClick) {
                            // The handler is rebuilt only when isGuest, walletBalance or
                            // onChatClick changes; showLowBalanceDialog is the same state object
                            // for this instance, so it is not a key.
                            ChatClickHandler(onChatClick, isGuest, walletBalance, showLowBalanceDialog)
                        }
                        val callAction = remember(isGuest, walletBalance, onCallClick) {
                            // This follows the same rule as the chat handler, keyed on onCallClick
                            // instead.
                            CallClickHandler(onCallClick, isGuest, walletBalance, showLowBalanceDialog)
                        }
                        // Passing the tab as a plain Int means the card recomposes with the new
                        // value whenever the tab changes.
                        AstrologerCard(
                            astrologer = astrologer,
                            onChatClick = chatAction,
                            onCallClick = callAction,
                            selectedTab = selectedTab.intValue,
                        )

                    }

                }

                // On tab 0 a trailing empty item is added after the list.
                if(selectedTab.intValue==0) {
                    item {

                    }
                }
            }
        }
    }
}
