/*
 * Saves the chosen membership terms and levels as the current viewer's product filter.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm

internal suspend fun saveDeepLinkUserFilter(
    component: DeepLinkMainComponent,
    terms: List<MembershipTerm>,
    levels: List<MembershipLevel>
) {
    // Fetched first because saveUserFilter stores the filter under this user id.
    val userUUID = component.viewerRepository.getUserId()
    component.productFilterRepository.saveUserFilter(userUUID, terms, levels)
}
