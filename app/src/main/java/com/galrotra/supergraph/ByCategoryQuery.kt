/*
 * Defines the byCategory GraphQL operation for the Apollo client. The constructor holds the
 * variables, and the companion object holds the query text, name and identifier. When the
 * operation runs, serializeVariables hands the variables to ByCategoryQuery_VariablesAdapter, and
 * adapter() reads the JSON reply into Data, a list of Place values. Instances behave as values:
 * equals and hashCode use all four variables, so two queries with the same arguments are
 * interchangeable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.selections.ByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.Sort

/**
 * Only filter is required, matching Filter! in the document. The other three default to
 * Optional.Absent, which is a different value from Optional.Present(null), so a query built with
 * an explicit null sort is not equal to one that omits sort.
 */
class ByCategoryQuery(
  val `filter`: Filter,
  val sort: Optional<List<Sort>?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<ByCategoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ByCategoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ByCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type. That type is fully
   * qualified to keep it apart from the Apollo Query interface imported above.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ByCategoryQuerySelections.__root)
      .build()

  /**
   * Checks the variables in declaration order and returns at the first one that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ByCategoryQuery) {
      return false
    }
    if (filter != other.filter) {
      return false
    }
    if (sort != other.sort) {
      return false
    }
    if (after != other.after) {
      return false
    }
    if (limit != other.limit) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the four hashes with multiplier 31. For example, hashes 1, 2, 3 and 4 give 1*31+2 =
    // 33, then 33*31+3 = 1026, then 1026*31+4 = 31810. Int overflow wraps silently.
    var result = filter.hashCode()
    result = 31 * result + sort.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String =
      "ByCategoryQuery(filter=$filter, sort=$sort, after=$after, limit=$limit)"

  /**
   * One element of places. __typename holds the concrete GraphQL type name, and
   * richContentPlaceModel holds the fields of the fragment spread on each place.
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
   * List equality compares elements pairwise in order, so the same places in a different order are
   * not equal.
   */
  class Data(
    val places: List<Place>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (places != other.places) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return places.hashCode()
    }

    override fun toString(): String = "Data(places=$places)"
  }

  companion object {
    const val OPERATION_ID: String = "1a5f3f537584378835200018e074138f001802c741afa948caccc4bcba1e6540"

    /**
     * The \$ escapes stop Kotlin from reading the variable names as string templates. The
     * fragment's fields apply only where a place is a RichPlace, and route fields are picked per
     * route type through inline fragments.
     */
    val OPERATION_DOCUMENT: String = "query byCategory(\$filter: Filter!, \$sort: [Sort], \$after: String, \$limit: Int) { places(filter: \$filter, sort: \$sort, after: \$after, limit: \$limit) { __typename ...richContentPlaceModel } }  fragment richContentPlaceModel on RichPlace { id name category source versionDate route { __typename id name promotionReasons ... on HikeRoute { id name favorited communityQualityRating { ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { totalCount } } ... on OffroadRoute { id name favorited } ... on SnowmobileRoute { id name favorited } ... on SnowRoute { id name favorited } ... on BikeRoute { id name favorited communityQualityRating { ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { totalCount } } } attachments { photos { url } } attributes { accessDescription areaIds averageGradient bestTime bike blurb description difficultyRating difficultySymbol dirtBike eBikes fiftyInch history hikeHours hikeDifficultyDisplay elevationMax modified overview floraAndFauna pets needToKnow sixtyInch snowmobile submittedBy suv technicalRating technicalRatingAggregate hikeHours motorHours elevationGain elevationLoss elevationMax elevationMin elevationPreview riddenWith routeType cons congestion parkingPass pros lengthInMeters maxSlopeDegrees primaryAspect verticalDescent trailheadElevation hikeBackpack mountaineer backcountrySkiBoard crossCountrySki snowshoeMicrospike features specialConsiderations primarySurface itinerary otherActivities sideTrips colorRating parking maintenance maintenanceFrequency maintenanceSeason maintenanceBy maintenanceWebsite width } geometry { type coordinates geobuf pointOnSurface { lat lon } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "byCategory"
  }
}
