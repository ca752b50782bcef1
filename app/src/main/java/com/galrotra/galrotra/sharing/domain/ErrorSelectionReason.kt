/*
 * Turns a bulk-edit error reason into the title and body text of an error dialog.
 * generateDialogText reads the reason from the passed EditContentReport, not from the enum
 * constant it is called on. Its plural resources are counted by the report's protected route and
 * markup lists. MIXED joins two counted sentences, one for items to add and one for items to
 * remove, while other reasons give no text.
 */
package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.common.JoinedString
import com.galrotra.galrotra.common.QuantityStringResource
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.editFolder.EditContentReport

enum class ErrorSelectionReason {
    ADD,
    REMOVE,
    MIXED,
    /**
     * NONE reaches the else branch, so generateDialogText returns null and no dialog text is
     * built.
     */
    NONE;

    fun generateDialogText(editContentReport: EditContentReport): Pair<StringWrapper, StringWrapper>? = when (editContentReport.errorSelectionReason) {
        // The title and body here both use the size of protectedRoutesAndMarkups for both of their
        // count arguments, so five protected items give five in each place.
        ADD -> {
            QuantityStringResource(
                R.plurals.bulk_action_sharedMarkupErrorDialog_title_add,
                editContentReport.protectedRoutesAndMarkups.size,
                editContentReport.protectedRoutesAndMarkups.size
            ) to QuantityStringResource(
                R.plurals.bulk_action_sharedMarkupErrorDialog_body_add,
                editContentReport.protectedRoutesAndMarkups.size,
                editContentReport.protectedRoutesAndMarkups.size
            )
        }

        // This branch has the same shape as ADD but uses the remove wording, and it still counts
        // the combined protectedRoutesAndMarkups list.
        REMOVE -> {
            QuantityStringResource(
                R.plurals.bulk_action_sharedMarkupErrorDialog_title_remove,
                editContentReport.protectedRoutesAndMarkups.size,
                editContentReport.protectedRoutesAndMarkups.size
            ) to QuantityStringResource(
                R.plurals.bulk_action_sharedMarkupErrorDialog_body_remove,
                editContentReport.protectedRoutesAndMarkups.size,
                editContentReport.protectedRoutesAndMarkups.size
            )
        }

        // The title is one fixed string. The body counts the add list and the remove list
        // separately and joins the two sentences with a single space. For example, 2 to add and 1
        // to remove produce two plural sentences counted 2 and 1.
        MIXED -> {
            R.string.bulk_action_sharedMarkupErrorDialog_title_mixed.asStringWrapper() to JoinedString(
                listOf(
                    QuantityStringResource(
                        R.plurals.bulk_action_sharedMarkupErrorDialog_body_mixed_1,
                        editContentReport.protectedRoutesAndMarkupsToAdd.size,
                        editContentReport.protectedRoutesAndMarkupsToAdd.size
                    ),
                    QuantityStringResource(
                        R.plurals.bulk_action_sharedMarkupErrorDialog_body_mixed_2,
                        editContentReport.protectedRoutesAndMarkupsToRemove.size,
                        editContentReport.protectedRoutesAndMarkupsToRemove.size
                    )
                ),
                separator = " "
            )
        }

        else -> null
    }
}
