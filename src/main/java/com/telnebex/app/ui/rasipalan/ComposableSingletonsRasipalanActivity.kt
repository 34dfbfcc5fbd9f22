/*
 * Holds composable lambdas as vals of one object, so each is built once and every use shares the
 * same instance.
 */
package com.telnebex.app.ui.rasipalan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable pieces of the Rasipalan screen: back icon, section header and placeholder cards.
internal object ComposableSingletonsRasipalanActivity {
  /**
   * Tinted with GoldAccent like the header below; the content description is the label
   * accessibility services read for the icon.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = GoldAccent)
  }

  /**
   * As LazyItemScope content it fits a lazy list item; the 8 dp spacer plus 8 dp top padding puts
   * 16 dp above the title.
   */
  val moreInsightsHeader: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(8.dp))
      Text(
          "More Insights",
          color = GoldAccent,
          style = MaterialTheme.typography.titleMedium,
          modifier = Modifier.padding(vertical = 8.dp))
    }

  /**
   * The weekly, monthly and yearly cards differ only in the title handed to ComingSoonCard.
   */
  val weeklyRasiCard: @Composable LazyItemScope.() -> Unit = {
      ComingSoonCard("Weekly Rasi")
    }

  val monthlyRasiCard: @Composable LazyItemScope.() -> Unit = {
      ComingSoonCard("Monthly Rasi")
    }

  val yearlyRasiCard: @Composable LazyItemScope.() -> Unit = {
      ComingSoonCard("Yearly Rasi")
    }
}
