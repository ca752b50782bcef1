/*
 * Immutable receiver-side UI state, which starts as loading with a name required until account
 * details arrive.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import com.galrotra.common.utils.isNotNullNorBlank

data class SharingReceiverState(
    val isAccountDetailLoading: Boolean = true,
    val isNameRequired: Boolean = true,
    val hasFirstName: Boolean = false,
    val hasLastName: Boolean = false,
) {
    /**
     * Trial accounts never require a name. Otherwise a null or blank first name requires one, and
     * a null trial flag counts as not trial. Both branches set the two name flags the same way.
     */
    fun withAccountDetails(firstName: String?, lastName: String?, isTrialSubscription: Boolean?) = if (isTrialSubscription == true) {
        copy(
            isAccountDetailLoading = false,
            isNameRequired = false,
            hasFirstName = firstName.isNotNullNorBlank(),
            hasLastName = lastName.isNotNullNorBlank(),
        )
    } else {
        copy(
            isAccountDetailLoading = false,
            isNameRequired = firstName.isNullOrBlank(),
            hasFirstName = firstName.isNotNullNorBlank(),
            hasLastName = lastName.isNotNullNorBlank(),
        )
    }
}
