/*
 * Holds composable content blocks as fixed singleton values, so the same lambda instances are
 * reused rather than rebuilt. Three are list-item spacers, one is an icon-and-label row, and one
 * renders the home content with no vehicles.
 */
package com.galrotra.galrotra.mygarage.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens

object `ComposableSingletons$MyGarageHomeContentKt` {
    /**
     * Smallest vertical gap between list items, sized by the theme's xsmall dimension.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall))
        }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
        }

    /**
     * The add icon has a null content description, so the localized label alone names the action.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(BrandTheme.dimens.xsmall))
            Text(
                text = stringResource(id = R.string.my_garage_add_vehicle),
                style = BrandTheme.typography.button1
            )
        }

    /**
     * Same medium gap as lambda_2, kept as a separate instance.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
        }

    @JvmField
    val lambda_5: @Composable () -> Unit =
        @Composable {
            // With an empty vehicle list and a handler that ignores every event, this renders the
            // home content's empty state.
            MyGarageHomeContent(
                vehicles = listOf(),
                event = {}
            )
        }
}
