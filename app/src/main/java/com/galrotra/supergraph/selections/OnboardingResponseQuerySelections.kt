/*
 * Describes, as fixed Apollo selection trees, which fields the onboarding query reads: a non-null
 * onboardingResponse holding a list of pages, each with a key and an optional body that can be one
 * of several page variants. The lists are built bottom-up, from asset fields through image sets,
 * feature sets and one fragment list per variant, ending in the single public __root. The body
 * branches on __typename into six fragments, and several same-named fields are aliased so that
 * variants whose nullability differs keep separate response keys. Object properties initialize in
 * declaration order, so each list must be declared after every list it references.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.ComparisonChartRow
import com.galrotra.supergraph.type.ComparisonMatrix
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.OnboardingBody
import com.galrotra.supergraph.type.OnboardingFeature
import com.galrotra.supergraph.type.OnboardingFeatureSet
import com.galrotra.supergraph.type.OnboardingImageAsset
import com.galrotra.supergraph.type.OnboardingImageSet
import com.galrotra.supergraph.type.OnboardingPage
import com.galrotra.supergraph.type.OnboardingResponse
import com.galrotra.supergraph.type.SelectionStyle

public object OnboardingResponseQuerySelections {
  /**
   * Fields read for an OnboardingNotification body, all non-null. The title and subtitle are
   * aliased because other variants select title as a nullable String, so this variant's title
   * arrives under onboardingNotificationTitle.
   */
  private val __onOnboardingNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).alias("onboardingNotificationTitle").build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type.notNull()
    ).alias("onboardingNotificationSubtitle").build(),
    CompiledField.Builder(
      name = "ctaTitle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cancel",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Leaf fields for one image asset: a required asset type and url.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetType",
      type = AssetType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The assets field is a non-null list of non-null assets; an empty list fits this type, but a
   * null list or a null element does not.
   */
  private val __imageSet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = OnboardingImageAsset.type.notNull().list().notNull()
    ).selections(__assets).build()
  )

  /**
   * One selectable feature: a required id and label, plus an optional image set, so a feature may
   * come with no images.
   */
  private val __features: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageSet",
      type = OnboardingImageSet.type
    ).selections(__imageSet).build()
  )

  private val __featureSet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "features",
      type = OnboardingFeature.type.notNull().list().notNull()
    ).selections(__features).build()
  )

  /**
   * Fields read for an OnboardingSelection body. Only featureSet and analyticsId are non-null
   * here. The title, subtitle and confirmSelectionLabel are aliased because the notification and
   * location-prompt variants select the same names as non-null. skipSelectionLabel and analyticsId
   * keep their plain names because their nullability matches in every variant that selects them.
   */
  private val __onOnboardingSelection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("onboardingSelectionTitle").build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type
    ).alias("onboardingSelectionSubtitle").build(),
    CompiledField.Builder(
      name = "showStepCount",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "confirmSelectionLabel",
      type = GraphQLString.type
    ).alias("onboardingSelectionConfirmLabel").build(),
    CompiledField.Builder(
      name = "skipSelectionLabel",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "selectionMode",
      type = MultiselectOption.type
    ).build(),
    CompiledField.Builder(
      name = "selectionStyle",
      type = SelectionStyle.type
    ).build(),
    CompiledField.Builder(
      name = "featureSet",
      type = OnboardingFeatureSet.type.notNull()
    ).selections(__featureSet).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same asset fields as __assets, kept as a separate list for the education image set; editing
   * one asset list leaves the other two unchanged.
   */
  private val __assets1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetType",
      type = AssetType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __imageSet1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = OnboardingImageAsset.type.notNull().list().notNull()
    ).selections(__assets1).build()
  )

  /**
   * Fields read for an OnboardingEducation body. Only analyticsId is non-null, and the title is
   * aliased to keep its response key apart from the other variants' titles.
   */
  private val __onOnboardingEducation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("onboardingEducationTitle").build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "buttonTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageSet",
      type = OnboardingImageSet.type
    ).selections(__imageSet1).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __assets2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetType",
      type = AssetType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __imageSet2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = OnboardingImageAsset.type.notNull().list().notNull()
    ).selections(__assets2).build()
  )

  /**
   * Fields read for an OnboardingLocationPrompt body. The title and confirmSelectionLabel are
   * non-null here but nullable in the selection variant, so both have location-specific aliases.
   * contentBullets is a required list of required strings, so a prompt with no bullets must send
   * an empty list.
   */
  private val __onOnboardingLocationPrompt: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).alias("onboardingLocationTitle").build(),
    CompiledField.Builder(
      name = "imageSet",
      type = OnboardingImageSet.type
    ).selections(__imageSet2).build(),
    CompiledField.Builder(
      name = "contentBullets",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "confirmSelectionLabel",
      type = GraphQLString.type.notNull()
    ).alias("onboardingLocationConfirmLabel").build(),
    CompiledField.Builder(
      name = "skipSelectionLabel",
      type = GraphQLString.type
    ).build()
  )

  /**
   * All trial timeline fields are nullable and unaliased. Their title and ctaText have the same
   * nullable String type as in the comparison chart, so the two variants can share those response
   * keys.
   */
  private val __onOnboardingTrialTimeline: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ctaText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trialDays",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * One comparison row: a required label and a required list of cell states.
   */
  private val __rows: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cells",
      type = ComparisonCellState.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Nothing in these types ties a row's cell count to the column count; three columns with a
   * two-cell row still fit the declared types.
   */
  private val __matrix: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "columns",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "rows",
      type = ComparisonChartRow.type.notNull().list().notNull()
    ).selections(__rows).build()
  )

  /**
   * The matrix is nullable, so a chart can arrive with a title and no grid.
   */
  private val __onOnboardingComparisonChart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ctaText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "matrix",
      type = ComparisonMatrix.type
    ).selections(__matrix).build()
  )

  /**
   * __typename is selected so the reader can match the runtime type against each fragment's
   * possibleTypes and read only that fragment's fields. For example, with __typename
   * OnboardingEducation only the education fields apply, while a type not among the six yields
   * only __typename.
   */
  private val __body: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingNotification",
      possibleTypes = listOf("OnboardingNotification")
    ).selections(__onOnboardingNotification).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingSelection",
      possibleTypes = listOf("OnboardingSelection")
    ).selections(__onOnboardingSelection).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingEducation",
      possibleTypes = listOf("OnboardingEducation")
    ).selections(__onOnboardingEducation).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingLocationPrompt",
      possibleTypes = listOf("OnboardingLocationPrompt")
    ).selections(__onOnboardingLocationPrompt).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingTrialTimeline",
      possibleTypes = listOf("OnboardingTrialTimeline")
    ).selections(__onOnboardingTrialTimeline).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingComparisonChart",
      possibleTypes = listOf("OnboardingComparisonChart")
    ).selections(__onOnboardingComparisonChart).build()
  )

  /**
   * A page needs a key, but its body is nullable, so a page can carry no content.
   */
  private val __onboardingPages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "body",
      type = OnboardingBody.type
    ).selections(__body).build()
  )

  /**
   * Besides the detailed pages, the response holds a separate required list of strings named
   * pages; these selections do not link the two lists.
   */
  private val __onboardingResponse: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardingPages",
      type = OnboardingPage.type.notNull().list().notNull()
    ).selections(__onboardingPages).build(),
    CompiledField.Builder(
      name = "pages",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Public entry point; onboardingResponse takes no arguments, so this query uses no variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardingResponse",
      type = OnboardingResponse.type.notNull()
    ).selections(__onboardingResponse).build()
  )
}
