/*
 * Defines the byId GraphQL operation, which fetches one place by its id using the same
 * richContentPlaceModel fragment as byCategory. The id property is the query variable, while id()
 * returns OPERATION_ID; the two only share a name. Variables go out through
 * ByIdQuery_VariablesAdapter, and the reply comes back through ByIdQuery_ResponseAdapter as Data
 * holding a single Place.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.selections.ByIdQuerySelections

/**
 * id is required, matching String! in the document, so it has no Optional wrapper and no default.
 */
class ByIdQuery(
  val id: String,
) : Query<ByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The schema Query type is fully qualified to avoid a clash with the imported Apollo Query
   * interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ByIdQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ByIdQuery) {
      return false
    }
    if (id != other.id) {
      return false
    }
    return true
  }

  /**
   * The variable is the only state, so the hash is exactly id.hashCode(). Two queries built with
   * equal id strings therefore hash alike and compare equal.
   */
  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "ByIdQuery(id=$id)"

  /**
   * __typename holds the concrete GraphQL type name, and richContentPlaceModel holds the
   * fragment's fields.
   */
  class Place(
    val __typename: String,
    val richContentPlaceModel: RichContentPlaceModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Place) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (richContentPlaceModel != other.richContentPlaceModel) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlaceModel.hashCode()
      return result
    }

    override fun toString(): String = "Place(__typename=$__typename, richContentPlaceModel=$richContentPlaceModel)"
  }

  /**
   * place is declared non-null, so every Data value holds a Place.
   */
  class Data(
    val place: Place,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (place != other.place) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return place.hashCode()
    }

    override fun toString(): String = "Data(place=$place)"
  }

  companion object {
    const val OPERATION_ID: String = "aa8350a009798438e307ff33ca1d303247b423c45c8194ecfbfcb8ea2cdf6601"

    /**
     * The \$ escapes keep the variable reference out of Kotlin string templating. The fragment
     * text after the operation is the same as in byCategory.
     */
    val OPERATION_DOCUMENT: String = "query byId(\$id: String!) { place(id: \$id) { __typename ...richContentPlaceModel } }  fragment richContentPlaceModel on RichPlace { id name category source versionDate route { __typename id name promotionReasons ... on HikeRoute { id name favorited communityQualityRating { ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { totalCount } } ... on OffroadRoute { id name favorited } ... on SnowmobileRoute { id name favorited } ... on SnowRoute { id name favorited } ... on BikeRoute { id name favorited communityQualityRating { ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { totalCount } } } attachments { photos { url } } attributes { accessDescription areaIds averageGradient bestTime bike blurb description difficultyRating difficultySymbol dirtBike eBikes fiftyInch history hikeHours hikeDifficultyDisplay elevationMax modified overview floraAndFauna pets needToKnow sixtyInch snowmobile submittedBy suv technicalRating technicalRatingAggregate hikeHours motorHours elevationGain elevationLoss elevationMax elevationMin elevationPreview riddenWith routeType cons congestion parkingPass pros lengthInMeters maxSlopeDegrees primaryAspect verticalDescent trailheadElevation hikeBackpack mountaineer backcountrySkiBoard crossCountrySki snowshoeMicrospike features specialConsiderations primarySurface itinerary otherActivities sideTrips colorRating parking maintenance maintenanceFrequency maintenanceSeason maintenanceBy maintenanceWebsite width } geometry { type coordinates geobuf pointOnSurface { lat lon } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "byId"
  }
}
