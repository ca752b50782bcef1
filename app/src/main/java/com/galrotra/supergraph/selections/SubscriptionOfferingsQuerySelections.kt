/*
 * Describes the response shape for subscription offerings chosen by a filter variable. It returns
 * a list of tiers with price, level, badge, trial term and regular term, plus the name of the
 * offer template. __root feeds filter into subscriptionOfferings, whose fields fan out into
 * __tiers and __template, and __tiers nests __badge, __trialTerm and __term. There are no
 * fragments, so no __typename is selected anywhere.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SubscriptionBadge
import com.galrotra.supergraph.type.SubscriptionDuration
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOfferingTemplate
import com.galrotra.supergraph.type.SubscriptionOfferings
import com.galrotra.supergraph.type.SubscriptionTier
import com.galrotra.supergraph.type.SupportedOfferTemplates

/**
 * Read-only selection lists; only __root is public.
 */
public object SubscriptionOfferingsQuerySelections {
  /**
   * A badge yields only its nullable description.
   */
  private val __badge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * trialTerm and term select the same amount and unit fields through separate lists, in a
   * different order. Both are nullable, so trialTerm may come back null.
   */
  private val __trialTerm: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unit",
      type = SubscriptionDurationUnit.type
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Regular term, with amount as a nullable Int and unit as a SubscriptionDurationUnit.
   */
  private val __term: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = SubscriptionDurationUnit.type
    ).build()
  )

  /**
   * Every tier field is nullable. price is a GraphQL Int, a signed 32-bit value. description is a
   * nullable list whose entries may not be null, so a null entry nulls the whole description.
   */
  private val __tiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "level",
      type = MembershipLevel.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "badge",
      type = SubscriptionBadge.type
    ).selections(__badge).build(),
    CompiledField.Builder(
      name = "trialTerm",
      type = SubscriptionDuration.type
    ).selections(__trialTerm).build(),
    CompiledField.Builder(
      name = "term",
      type = SubscriptionDuration.type
    ).selections(__term).build(),
    CompiledField.Builder(
      name = "offerTag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDeferredPayment",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The template yields only its name, typed as SupportedOfferTemplates.
   */
  private val __template: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = SupportedOfferTemplates.type
    ).build()
  )

  /**
   * tiers is a nullable list whose items may also be null, unlike most lists in these selections,
   * which mark their items non-null.
   */
  private val __subscriptionOfferings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tiers",
      type = SubscriptionTier.type.list()
    ).selections(__tiers).build(),
    CompiledField.Builder(
      name = "template",
      type = SubscriptionOfferingTemplate.type
    ).selections(__template).build()
  )

  /**
   * The filter argument definition comes from Query, and its value is bound to the filter
   * variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionOfferings",
      type = SubscriptionOfferings.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__subscriptionOfferings_filter).value(CompiledVariable("filter")).build()
    )).selections(__subscriptionOfferings).build()
  )
}
