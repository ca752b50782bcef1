/*
 * Builds the text naming who an item is shared with: a localized two-member phrase, or
 * comma-separated first names capped at maxNames plus a " +N" count of the rest.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.moveToLastIndex
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.SharedWithUser

@Composable
fun sharedWithNameListString(
    sharedWithUsers: List<SharedWithUser>,
    maxNames: Int,
    twoNamesFormat: Boolean = false
): String {
    val you = stringResource(R.string.manage_access_you)
    val noName = stringResource(R.string.share_item_no_name)
    return when {
        sharedWithUsers.size == 2 && twoNamesFormat -> {
            val sharedWithUsersCopy = sharedWithUsers.toMutableList()
            // Works on a copy so the caller's list is untouched; the first user whose name differs
            // from the localized "you" string goes to moveToLastIndex.
            sharedWithUsersCopy.moveToLastIndex(sharedWithUsers.firstOrNull { it.firstName != you })
            stringResource(
                R.string.manage_access_two_members,
                sharedWithUsersCopy[0].firstName ?: you,
                sharedWithUsersCopy[1].firstName ?: noName
            )
        }
        else -> {
            // Null or blank first names show as the no-name string.
            val displayedNames = sharedWithUsers.take(maxNames)
                .map { if (it.firstName.isNotNullNorBlank() == true) it.firstName else noName }
                .joinToString(", ")

            // Counts users beyond the cap, e.g. 5 users with maxNames 2 gives "A, B +3".
            val suffix = if (sharedWithUsers.size > maxNames) {
                " +${sharedWithUsers.size - maxNames}"
            } else {
                ""
            }
            "$displayedNames$suffix"
        }
    }
}
