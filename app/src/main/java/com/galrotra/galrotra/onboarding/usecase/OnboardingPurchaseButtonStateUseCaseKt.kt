/*
 * Picks the primary button text when follow-up product selection is on. With the bottom sheet
 * shown, it names the selected product and its free trial period; otherwise, it asks for a plan.
 */
package com.galrotra.galrotra.onboarding.usecase

import android.content.Context
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.purchase.FreeTrialPeriodType
import com.galrotra.purchase.core.data.R

internal fun getPrimaryButtonTextForBottomSheetState(
    context: Context,
    showBottomSheet: Boolean,
    state: AutoSubscribeState
): String = if (showBottomSheet) {
    context.getString(
        R.string.autosubscribe_start_free_for_x,
        state.selectedProduct?.name ?: "",
        context.getString(
            FreeTrialPeriodType.fromString(
                state.freeTrialPeriod
            ).getStringRes(false)
        )
    )
} else {
    context.getString(R.string.autosubscribe_choose_a_plan)
}
