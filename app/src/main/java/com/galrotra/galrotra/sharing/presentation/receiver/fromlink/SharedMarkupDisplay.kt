/*
 * Bundles the sharer header, the markup list and an exit-dialog flag, which toDisplay sets when
 * content cannot be copied.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay

data class SharedMarkupDisplay(
    val sharerHeaderDisplay: SharerHeaderDisplay,
    val markupDisplay: MarkupListDisplay,
    val showDialogOnExit: Boolean
)
