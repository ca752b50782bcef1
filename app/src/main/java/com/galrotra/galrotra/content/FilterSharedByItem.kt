package com.galrotra.galrotra.content

import com.galrotra.galrotra.people.OtherAccountInfo

/**
 * An entry of the content filter's "shared by" list: one user, or all of them.
 */
sealed class FilterSharedByItem {
    data class SharedByUserItem(val accountInfo: OtherAccountInfo, val selected: Boolean) : FilterSharedByItem()
    data class SharedByAllItem(val selected: Boolean) : FilterSharedByItem()
}
