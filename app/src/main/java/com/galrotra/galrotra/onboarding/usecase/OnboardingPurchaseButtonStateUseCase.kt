/*
 * Builds the onboarding purchase button texts from the experiment flags in
 * PurchaseExperimentsRepository and the product selected in AutoSubscribeState. For the primary
 * text the flags are checked in a fixed order: the follow-up selection flag first, then the
 * transparency flag. The secondary result depends only on where the skip button is placed.
 */
package com.galrotra.galrotra.onboarding.usecase

import android.content.Context
import com.galrotra.common.utils.toTitleCase
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.purchase.Subscription
import com.galrotra.purchase.core.data.R

class OnboardingPurchaseButtonStateUseCase(
    private val context: Context,
    private val purchaseExperimentsRepository: PurchaseExperimentsRepository
) {
    fun getPurchaseButtonText(state: AutoSubscribeState, showBottomSheet: Boolean): String {
        val followUpProductSelection = purchaseExperimentsRepository.followUpProductSelection.value
        // When follow-up selection is on, the text depends only on the bottom sheet, and the
        // transparency flag is never read.
        if (followUpProductSelection) {
            return getPrimaryButtonTextForBottomSheetState(
                context = context,
                showBottomSheet = showBottomSheet,
                state = state
            )
        } else {
            if (purchaseExperimentsRepository.asTransparency.value) {
                val membershipName =
                    if (state.selectedProduct?.storeInfos?.get(0)?.level == Subscription.Level.PREMIUM_MULTI_STATE) {
                        context.getString(R.string.autosubscribe_premium_plus)
                    } else {
                        // Other levels use the enum name in title case.
                        state.selectedProduct?.storeInfos?.get(0)?.level?.name?.toTitleCase()
                    }
                return context.getString(
                    R.string.autosubscribe_continue_with_x_membership,
                    membershipName
                )
            } else {
                return context.getString(
                    R.string.autosubscribe_try_free_for_x,
                    state.selectedProduct?.storeInfos?.get(0)?.trialTermAmount?.toString() ?: "7"
                )
            }
        }
    }

    /**
     * UPPER keeps the whole config and no text, while LOWER keeps only the label and no config.
     * Either way the other field is null, so callers can tell the placements apart.
     */
    fun getSecondaryPurchaseButtonResult(autousbSkipButtonConfig: SecondaryButtonConfig): SecondaryPurchaseButtonResult {
        return when (autousbSkipButtonConfig.position) {
            SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER -> SecondaryPurchaseButtonResult(
                text = null,
                config = autousbSkipButtonConfig
            )

            SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER -> SecondaryPurchaseButtonResult(
                text = autousbSkipButtonConfig.label,
                config = null
            )
        }
    }
}
