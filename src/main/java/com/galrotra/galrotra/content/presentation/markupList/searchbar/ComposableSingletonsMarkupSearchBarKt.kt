/*
 * Holds two composable lambdas for the markup search bar as fields of one object, so each is built
 * once and the same instance is reused wherever it is passed. Both read localized strings from
 * resources. The text takes the brand body1 style, and its explicit 16sp font size overrides that
 * style's size. The icon is tinted grey60.
 */
package com.galrotra.galrotra.content.presentation.markupList.searchbar

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.grey60

internal object ComposableSingletonsMarkupSearchBarKt {
  // Placeholder text shown in the markup search bar
  internal val `lambda$767203526`: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.search),
      fontSize = 16.sp,
      style = LocalBrandTypography.current.body1,
    )
  }

  // Leading magnifying glass icon of the markup search bar
  internal val `lambda$-1974676409`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(com.galrotra.ui.R.drawable.ic_onx_search),
      contentDescription = stringResource(
          R.string.search_content_descriptions_magnifying_glass)
          ,
      tint = grey60,
    )
  }
}
