package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SubscriptionOfferingsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SubscriptionOfferingsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SubscriptionOfferingsQuerySelections
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SupportedOfferTemplates

/**
 * Omitting filter leaves it Absent, so the variable is not written at all; Optional.Present(null)
 * would send an explicit null instead.
 */
data class SubscriptionOfferingsQuery(
  val filter: Optional<SubscriptionOfferingFilter?> = Optional.Absent,
) : Query<SubscriptionOfferingsQuery.Data> {
  /**
   * Must stay equal to the operation name inside OPERATION_DOCUMENT.
   */
  override fun name(): String = "SubscriptionOfferings"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean): Unit = SubscriptionOfferingsQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = SubscriptionOfferingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SubscriptionOfferingsQuerySelections.__root).build()

  /**
   * Fixed identifier for this exact operation text; it must be replaced whenever
   * OPERATION_DOCUMENT changes, or a server matching by id would resolve a different query.
   */
  override fun id(): String = "02c991e9cf6c227b78cce1dc798c3de5eba31cc0e071125c4df1f8e39e83ab5b"

  /**
   * A null subscriptionOfferings means no offerings object came back, which callers must handle
   * apart from an empty or null tier list.
   */
  data class Data(
    val subscriptionOfferings: SubscriptionOfferings?,
  ) : Query.Data

  /**
   * List of the available offerings for a given filter.
   */
  data class SubscriptionOfferings(
    /**
     * List of tiers.
     */
    val tiers: List<Tier?>?,
    /**
     * The subscription offering template.
     */
    val template: Template?,
  )

  /**
   * Every field is nullable, so callers must handle a tier without sku, price or term rather than
   * assume them.
   */
  data class Tier(
    /**
     * The subscription sku.
     */
    val sku: String?,
    /**
     * The name of the tier.
     */
    val name: String?,
    /**
     * The subscription price.
     */
    val price: Int?,
    /**
     * Level of the tier
     */
    val level: MembershipLevel?,
    /**
     * A list of description lines.
     */
    val description: List<String>?,
    /**
     * An optional badge.
     */
    val badge: Badge?,
    /**
     * If set, the offering includes a trial period.
     */
    val trialTerm: TrialTerm?,
    /**
     * The subscription term.
     */
    val term: Term?,
    val offerTag: String?,
    val isDeferredPayment: Boolean?,
  )

  data class Badge(
    /**
     * The description for the badge.
     */
    val description: String?,
  )

  /**
   * If set, the offering includes a trial period.
   */
  data class TrialTerm(
    /**
     * The duration unit.
     */
    val unit: SubscriptionDurationUnit?,
    /**
     * The length of the duration.
     */
    val amount: Int?,
  )

  /**
   * The subscription term.
   */
  data class Term(
    /**
     * The length of the duration.
     */
    val amount: Int?,
    /**
     * The duration unit.
     */
    val unit: SubscriptionDurationUnit?,
  )

  /**
   * The subscription offering template.
   */
  data class Template(
    /**
     * The subscription offering template name.
     */
    val name: SupportedOfferTemplates?,
  )

  companion object {
    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String =
        "query SubscriptionOfferings(${'$'}filter: SubscriptionOfferingFilter) { subscriptionOfferings(filter: ${'$'}filter) { tiers { sku name price level description badge { description } trialTerm { unit amount } term { amount unit } offerTag isDeferredPayment } template { name } } }"
  }
}
