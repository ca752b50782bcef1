/*
 * Narrows the subscription offerings fetched, by prompt location, product codes, membership
 * levels, membership terms and supported templates.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Each list may be null as a whole and may also hold null elements.
 */
data class SubscriptionOfferingFilter (
  val promptLocation: Optional<SubscriptionOfferingPromptLocation?> = Optional.Absent,
  val productCodes: Optional<List<String?>?> = Optional.Absent,
  val membershipLevels: Optional<List<MembershipLevel?>?> = Optional.Absent,
  val membershipTerms: Optional<List<MembershipTerm?>?> = Optional.Absent,
  val supportedTemplates: Optional<List<String?>?> = Optional.Absent
)
