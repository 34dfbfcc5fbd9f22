/*
 * Builds the home screen of the consultation app: a navigation drawer, a top bar with wallet
 * balances, a bottom tab bar, astrologer cards, banners, a rasi grid and the low-balance and
 * referral dialogs. HomeScreen owns all screen state in remembered MutableStates and passes those
 * state objects down, and the smaller composables report clicks back through callbacks. Tab
 * numbers follow the item order of HomeBottomBar: 0 Home, 1 Chat, 2 Video, 3 Audio, 4 Wallet, 5
 * History. AstrologerCard picks its buttons from that number, and choosing tab 5 loads the session
 * history. checkBalanceAndProceed gates a chat or call: when it refuses, it raises the low-balance
 * flag instead of running the action.
 */
package com.telnebex.app.ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telnebex.app.R
import com.telnebex.app.data.model.Astrologer
import com.telnebex.app.data.model.Banner
import com.telnebex.app.ui.theme.CosmicAppTheme
import com.telnebex.app.ui.wallet.rupees
import com.telnebex.app.utils.Localization
import kotlinx.coroutines.launch

/** The least balance with which a chat or call may start. */
const val MIN_CONSULT_BALANCE = 10.0

/**
 * Runs action only for a signed-in user whose balance is at least MIN_CONSULT_BALANCE. Otherwise
 * it sets the shared flag that HomeScreen watches to show the low-balance dialog. The bound is
 * inclusive: 10.0 proceeds and 9.99 opens the dialog. A guest always gets the dialog, whatever the
 * balance.
 */
fun checkBalanceAndProceed(isGuest: Boolean, walletBalance: Double, showLowBalanceDialog: MutableState<Boolean>, action: () -> Unit) {
    if (isGuest || walletBalance < MIN_CONSULT_BALANCE) showLowBalanceDialog.value = true else action()
}

/**
 * Keeps every piece of screen state in remembered MutableStates, so it survives recomposition but
 * not leaving the composition. Children receive the state objects themselves and write to them
 * directly, rather than going through callbacks.
 */
@Composable
fun HomeScreen(
    astrologers: List<Astrologer>,
    banners: List<Banner>,
    walletBalance: Double,
    superWalletBalance: Double,
    referralCode: String?,
    isGuest: Boolean,
    onChatClick: (Astrologer) -> Unit,
    onCallClick: (Astrologer, String) -> Unit,
    onWalletClick: () -> Unit,
    onBannerClick: (Banner) -> Unit,
    onRasiClick: (ComposeRasiItem) -> Unit,
    loadSessions: suspend () -> List<SessionHistoryItem>
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // False means English. The top bar flips it, and the referral dialog reads it through
    // Localization for its button label.
    val isTamil = remember { mutableStateOf(false) }
    // Holds a HomeBottomBar index. The value 5 (History) is the one the effect below loads data
    // for.
    val selectedTab = remember { mutableIntStateOf(0) }
    // The value "All" turns filtering off. Any other value must equal one of an astrologer's
    // speciality strings exactly.
    val selectedFilter = remember { mutableStateOf("All") }
    val isHistoryLoading = remember { mutableStateOf(false) }
    val historySessions = remember { mutableStateOf(emptyList<SessionHistoryItem>()) }
    val showLowBalanceDialog = remember { mutableStateOf(false) }
    val showReferralDialog = remember { mutableStateOf(false) }
    // Recomputed on every recomposition. For example, the filter "Tarot" keeps only astrologers
    // whose specialities list contains "Tarot", and a filter matching nobody leaves an empty list.
    val filtered = if (selectedFilter.value == "All") astrologers else astrologers.filter { selectedFilter.value in it.specialities }
    // Re-runs whenever the tab changes but fetches only for tab 5, so every return to History
    // reloads the sessions. Leaving the tab while the fetch runs cancels this effect.
    LaunchedEffect(selectedTab.intValue) {
        if (selectedTab.intValue == 5) {
            isHistoryLoading.value = true
            historySessions.value = loadSessions()
            isHistoryLoading.value = false
        }
    }
    // Built once per composition and then called by the Scaffold with its inner padding, so the
    // body is laid out clear of the top and bottom bars.
    val content = HomeScreenPaddedContent(
        listState, banners, onBannerClick, scope, isTamil, onRasiClick, filtered, isGuest, walletBalance,
        onChatClick, onCallClick, selectedTab, selectedFilter, isHistoryLoading, historySessions, showLowBalanceDialog
    )
    // No drawer item is ever marked selected. The drawer closes in a launched coroutine, so the
    // item's action runs at once rather than after the close animation.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // Home and History set the same tab numbers the bottom bar uses (0 and 5). Wallet
                // calls out instead of switching tab.
                listOf("Home" to { selectedTab.intValue = 0 }, "History" to { selectedTab.intValue = 5 }, "Wallet" to onWalletClick)
                    .forEach { (label, action) ->
                        NavigationDrawerItem(label = { Text(label) }, selected = false, onClick = {
                            scope.launch { closeDrawer(drawerState) }
                            action()
                        })
                    }
            }
        }
    ) {
        Scaffold(
            topBar = { HomeTopBarSection(walletBalance, superWalletBalance, onWalletClick, scope, drawerState, isGuest, isTamil, showReferralDialog) },
            bottomBar = { HomeBodyColumn(isGuest, onBannerClick, onWalletClick, selectedTab) }
        ) { padding -> content(padding) }
    }
    // Shown while the flag is true. Every exit clears the flag, and Recharge also opens the
    // wallet.
    if (showLowBalanceDialog.value) {
        AlertDialog(
            onDismissRequest = { showLowBalanceDialog.value = false },
            title = { Text("Low Balance") },
            text = { Text("Recharge your wallet to start a chat or call.") },
            confirmButton = { TextButton({ showLowBalanceDialog.value = false; onWalletClick() }) { Text("Recharge") } },
            dismissButton = { TextButton({ showLowBalanceDialog.value = false }) { Text("Cancel") } }
        )
    }
    // A null referral code is shown as "-". The button label is looked up by key, so it follows
    // the language toggle.
    if (showReferralDialog.value) {
        AlertDialog(
            onDismissRequest = { showReferralDialog.value = false },
            title = { Text("Refer & Earn") },
            text = { Text("Your referral code: ${referralCode ?: "-"}") },
            confirmButton = { TextButton({ showReferralDialog.value = false }) { Text(Localization.get("ok", isTamil.value)) } }
        )
    }
}

/**
 * A guest sees "Guest" and no super-wallet line. The language button names the language the user
 * would switch to, so it reads "English" while Tamil is on. The right-hand column takes all
 * remaining width, and the whole column is one click target for the wallet.
 */
@Composable
fun HomeTopBar(
    balance: Double,
    superWallet: Double,
    onWalletClick: () -> Unit,
    onMenuClick: () -> Unit,
    isGuest: Boolean,
    isTamil: Boolean,
    onLangClick: () -> Unit,
    onReferClick: () -> Unit
) {
    val text = CosmicAppTheme.colors.textPrimary
    Row(Modifier.fillMaxWidth().background(CosmicAppTheme.headerBrush).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onMenuClick) { Icon(Icons.Default.Menu, "Menu", tint = text) }
        TextButton(onLangClick) { Text(if (isTamil) "English" else "தமிழ்", color = text) }
        IconButton(onReferClick) { Icon(Icons.Default.Share, "Refer", tint = text) }
        Column(Modifier.weight(1f).clickable(onClick = onWalletClick), horizontalAlignment = Alignment.End) {
            Text(if (isGuest) "Guest" else rupees(balance), color = CosmicAppTheme.colors.accent)
            if (!isGuest) Text("Super ${rupees(superWallet)}", color = text, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * The order of this list defines the tab numbers used across the screen. onTabSelected receives
 * the item's index, and the highlight follows selectedIndex only, so the caller must store the new
 * value for the selection to move.
 */
@Composable
fun HomeBottomBar(selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    NavigationBar {
        listOf(
            "Home" to Icons.Default.Home, "Chat" to Icons.Default.Email, "Video" to Icons.Default.Videocam,
            "Audio" to Icons.Default.Call, "Wallet" to Icons.Default.AccountBalanceWallet, "History" to Icons.Default.History
        ).forEachIndexed { i, (label, icon) ->
            NavigationBarItem(i == selectedIndex, { onTabSelected(i) }, { Icon(icon, null) }, label = { Text(label, maxLines = 1) })
        }
    }
}

/**
 * Chat Now and Call Now jump to tab 1 (Chat) and tab 3 (Audio). All buttons share the row equally,
 * so for a guest Free Chart spans the full width.
 */
@Composable
fun StickyFooterButtons(isGuest: Boolean, onTabSelect: (Int) -> Unit, onFreeChartClicked: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A guest cannot start a consultation, so only the free chart is offered.
        if (!isGuest) {
            Button({ onTabSelect(1) }, Modifier.weight(1f)) { Text("Chat Now") }
            Button({ onTabSelect(3) }, Modifier.weight(1f)) { Text("Call Now") }
        }
        Button(onFreeChartClicked, Modifier.weight(1f)) { Text("Free Chart") }
    }
}

/**
 * Lays out fixed 260dp cards in list order, scrolling horizontally. An empty list leaves only the
 * padding.
 */
@Composable
fun BannerSection(banners: List<Banner>, onClick: (Banner) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        banners.forEach { banner ->
            Card({ onClick(banner) }, Modifier.width(260.dp), colors = CardDefaults.cardColors(CosmicAppTheme.colors.cardBg)) {
                Column(Modifier.padding(16.dp)) {
                    Text(banner.title, color = CosmicAppTheme.colors.accent, style = MaterialTheme.typography.titleMedium)
                    Text(banner.subtitle, color = CosmicAppTheme.colors.textSecondary)
                }
            }
        }
    }
}

/**
 * Draws 30 dots at fixed fractions of the canvas, so they hold the same relative places at any
 * size. For example, i = 3 gives x = 11% (111 mod 100) and y = 83% (183 mod 100), with radius 1 (1
 * + 3 mod 3). Because 37 is coprime to 100, no two dots share an x fraction.
 */
@Composable
fun StarField() {
    Canvas(Modifier.fillMaxSize()) {
        repeat(30) { i ->
            drawCircle(Color.White.copy(alpha = 0.4f), 1f + i % 3, Offset(size.width * (i * 37 % 100) / 100f, size.height * (i * 61 % 100) / 100f))
        }
    }
}

/**
 * A chip shows as selected by string equality with selected, so duplicate filter names would both
 * light up.
 */
@Composable
fun FilterBar(filters: List<String>, selected: String, onFilterSelected: (String) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        filters.forEach { FilterChip(it == selected, { onFilterSelected(it) }, { Text(it) }) }
    }
}

/**
 * Pairs names and icons by index and numbers the signs from 1 (Mesham) to 12 (Meenam). chunked(4)
 * makes three rows of four equal-weight cells. Both lists must stay the same length, or icons[i]
 * throws.
 */
@Composable
fun RasiGridSection(onRasiClick: (ComposeRasiItem) -> Unit) {
    val icons = listOf(
        R.drawable.ic_rasi_1, R.drawable.ic_rasi_2, R.drawable.ic_rasi_3, R.drawable.ic_rasi_4, R.drawable.ic_rasi_5, R.drawable.ic_rasi_6,
        R.drawable.ic_rasi_7, R.drawable.ic_rasi_8, R.drawable.ic_rasi_9, R.drawable.ic_rasi_10, R.drawable.ic_rasi_11, R.drawable.ic_rasi_12
    )
    val names = listOf("Mesham", "Rishabam", "Mithunam", "Kadagam", "Simmam", "Kanni", "Thulam", "Viruchigam", "Dhanusu", "Magaram", "Kumbam", "Meenam")
    val color = CosmicAppTheme.colors.textPrimary
    Column(Modifier.padding(horizontal = 16.dp)) {
        names.mapIndexed { i, name -> ComposeRasiItem(i + 1, name, icons[i], color) }.chunked(4).forEach { row ->
            Row {
                row.forEach { rasi ->
                    Column(Modifier.weight(1f).clickable { onRasiClick(rasi) }.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painterResource(rasi.iconRes), null, Modifier.size(40.dp))
                        Text(rasi.name, color = rasi.color, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                    }
                }
            }
        }
    }
}

/**
 * The duration is split with integer division and remainder, so 125 shows as "2 min 5 s". isEarned
 * chooses the "+" or "-" sign in front of the amount.
 */
@Composable
fun ConsultationHistoryCard(item: SessionHistoryItem) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), colors = CardDefaults.cardColors(CosmicAppTheme.colors.cardBg)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(item.partnerName, color = CosmicAppTheme.colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                Text("${item.type} · ${item.duration / 60} min ${item.duration % 60} s", color = CosmicAppTheme.colors.textSecondary)
            }
            Text((if (item.isEarned) "+" else "-") + rupees(item.amount), color = CosmicAppTheme.colors.accent)
        }
    }
}

/**
 * The card's buttons depend on selectedTab, and each button hands the astrologer back through
 * onChatClick or onCallClick.
 */
@Composable
fun AstrologerCard(
    astrologer: Astrologer,
    onChatClick: (Astrologer) -> Unit,
    onCallClick: (Astrologer, String) -> Unit,
    selectedTab: Int
) {
    // An astrologer counts as online if any one of the four availability flags is set.
    val online = astrologer.isOnline || astrologer.isChatOnline || astrologer.isAudioOnline || astrologer.isVideoOnline
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), colors = CardDefaults.cardColors(CosmicAppTheme.colors.cardBg)) {
        Column(Modifier.padding(16.dp)) {
            Text(astrologer.name, color = CosmicAppTheme.colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            // Specialities are joined with ", ". The price is rounded to whole rupees by %.0f, so
            // 24.6 shows as ₹25/min.
            Text(
                "${astrologer.specialities.joinToString()} · ${astrologer.experience} yrs · ₹%.0f/min".format(astrologer.pricePerMinute),
                color = CosmicAppTheme.colors.textSecondary
            )
            Text(if (online) "Online" else "Offline", color = if (online) Color(0xFF4CAF50) else CosmicAppTheme.colors.textSecondary)
            // Tab 0 offers every way to consult; tabs 1 to 3 only their own.
            val pad = PaddingValues(horizontal = 12.dp)
            // Tabs 4 and 5 show no buttons. The call buttons pass the call type as the string
            // "video" or "audio".
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                if (selectedTab == 0 || selectedTab == 1) Button({ onChatClick(astrologer) }, contentPadding = pad) { Text("Start chat") }
                if (selectedTab == 0 || selectedTab == 2) Button({ onCallClick(astrologer, "video") }, contentPadding = pad) { Text("Video call") }
                if (selectedTab == 0 || selectedTab == 3) Button({ onCallClick(astrologer, "audio") }, contentPadding = pad) { Text("Voice call") }
            }
        }
    }
}
