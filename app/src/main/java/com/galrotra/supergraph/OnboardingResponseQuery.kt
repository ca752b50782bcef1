/*
 * Declares a GraphQL query with no variables that fetches onboarding pages and a list of page
 * strings, along with the nested data classes its JSON response is read into. Apollo sends the
 * operation either by its id or by the OPERATION_DOCUMENT text. It parses the reply through the
 * response adapter into Data, and rootField supplies the compiled selections for the same shape.
 * Each page body is polymorphic, so Body holds its __typename and one nullable field for each
 * inline fragment in the document.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OnboardingResponseQuery_ResponseAdapter
import com.galrotra.supergraph.selections.OnboardingResponseQuerySelections
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

class OnboardingResponseQuery : Query<OnboardingResponseQuery.Data> {

    /**
     * With no variables, every instance describes the same request, so equality by class alone is
     * enough. hashCode matches this, so any two instances count as one key in sets and caches.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * This is a fixed operation identifier that Apollo can send in place of the full document, so
     * it has to stay paired with OPERATION_DOCUMENT.
     */
    override fun id(): String = "f6cbaf00428668fb77b7d9341de6fe5741d9052ddca03eb9d18d0ebd9953d03c"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "onboardingResponse"

    /**
     * The body is empty because the operation declares no variables, so nothing is written whether
     * or not defaults are requested.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
    }

    /**
     * obj() wraps the generated Data adapter so that it reads and writes a JSON object at the
     * response root.
     */
    override fun adapter(): Adapter<Data> = OnboardingResponseQuery_ResponseAdapter.Data.obj()

    /**
     * This builds the root field from the schema's Query type and the generated selection tree,
     * and that tree must describe the same fields as OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type,
    ).selections(OnboardingResponseQuerySelections.__root).build()

    data class Data(
        val onboardingResponse: OnboardingResponse,
    ) : Query.Data

    data class OnboardingResponse(
        val onboardingPages: List<OnboardingPage>,
        val pages: List<String>,
    )

    data class OnboardingPage(
        val key: String,
        val body: Body?,
    )

    /**
     * Callers pick the concrete page kind by checking which On… field is non-null, or by reading
     * __typename.
     */
    data class Body(
        val __typename: String,
        val onOnboardingNotification: OnOnboardingNotification?,
        val onOnboardingSelection: OnOnboardingSelection?,
        val onOnboardingEducation: OnOnboardingEducation?,
        val onOnboardingLocationPrompt: OnOnboardingLocationPrompt?,
        val onOnboardingTrialTimeline: OnOnboardingTrialTimeline?,
        val onOnboardingComparisonChart: OnOnboardingComparisonChart?,
    )

    data class OnOnboardingNotification(
        val onboardingNotificationTitle: String,
        val onboardingNotificationSubtitle: String,
        val ctaTitle: String,
        val cancel: String,
    )

    /**
     * In the document the title, subtitle and confirm-label fields are renamed with aliases.
     * OnboardingNotification's title is non-null while this one is nullable, and GraphQL rejects
     * two fragments that put different types under one response name.
     */
    data class OnOnboardingSelection(
        val onboardingSelectionTitle: String?,
        val onboardingSelectionSubtitle: String?,
        val showStepCount: Boolean?,
        val onboardingSelectionConfirmLabel: String?,
        val skipSelectionLabel: String?,
        val selectionMode: MultiselectOption?,
        val selectionStyle: SelectionStyle?,
        val featureSet: FeatureSet,
        val analyticsId: String,
    )

    data class OnOnboardingEducation(
        val onboardingEducationTitle: String?,
        val description: String?,
        val buttonTitle: String?,
        val imageSet: ImageSet1?,
        val analyticsId: String,
    )

    data class OnOnboardingLocationPrompt(
        val onboardingLocationTitle: String,
        val imageSet: ImageSet2?,
        val contentBullets: List<String>,
        val onboardingLocationConfirmLabel: String,
        val skipSelectionLabel: String?,
    )

    /**
     * This class and the comparison chart keep the unaliased title, because both declare it as
     * nullable String and so can share the response name.
     */
    data class OnOnboardingTrialTimeline(
        val title: String?,
        val ctaText: String?,
        val trialDays: Int?,
    )

    data class OnOnboardingComparisonChart(
        val title: String?,
        val ctaText: String?,
        val matrix: Matrix?,
    )

    data class Matrix(
        val columns: List<String>,
        val rows: List<Row>,
    )

    data class Row(
        val label: String,
        val cells: List<ComparisonCellState>,
    )

    data class FeatureSet(
        val features: List<Feature>,
    )

    data class Feature(
        val id: String,
        val label: String,
        val imageSet: ImageSet?,
    )

    data class ImageSet(
        val assets: List<Asset>,
    )

    data class Asset(
        val assetType: AssetType,
        val url: String,
    )

    /**
     * Asset1 matches Asset and Asset2 in shape, but each class is tied to its own selection path,
     * so values from one cannot be passed where another is expected.
     */
    data class ImageSet1(
        val assets: List<Asset1>,
    )

    data class Asset1(
        val assetType: AssetType,
        val url: String,
    )

    data class ImageSet2(
        val assets: List<Asset2>,
    )

    data class Asset2(
        val assetType: AssetType,
        val url: String,
    )

    companion object {
        // The aliases written as alias: field in this text must agree with the property names
        // above, or parsing will not line up.
        val OPERATION_DOCUMENT: String
            get() = "query onboardingResponse { onboardingResponse { onboardingPages { key body { __typename ... on OnboardingNotification { onboardingNotificationTitle: title onboardingNotificationSubtitle: subtitle ctaTitle cancel } ... on OnboardingSelection { onboardingSelectionTitle: title onboardingSelectionSubtitle: subtitle showStepCount onboardingSelectionConfirmLabel: confirmSelectionLabel skipSelectionLabel selectionMode selectionStyle featureSet { features { id label imageSet { assets { assetType url } } } } analyticsId } ... on OnboardingEducation { onboardingEducationTitle: title description buttonTitle imageSet { assets { assetType url } } analyticsId } ... on OnboardingLocationPrompt { onboardingLocationTitle: title imageSet { assets { assetType url } } contentBullets onboardingLocationConfirmLabel: confirmSelectionLabel skipSelectionLabel } ... on OnboardingTrialTimeline { title ctaText trialDays } ... on OnboardingComparisonChart { title ctaText matrix { columns rows { label cells } } } } } pages } }"
    }
}
