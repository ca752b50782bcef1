package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.annotation.StringRes
import com.galrotra.galrotra.sharing.domain.SharedWithUser

/** Managing who has access to a share: what is shared (its name and kind) and the users chosen. */
data class ManageAccessState(
    val shareEntityName: String? = null,
    @StringRes val shareEntityLabel: Int? = null,
    val selectedUsers: Set<SharedWithUser> = emptySet(),
)
