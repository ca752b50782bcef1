/*
 * Holds the optional search criteria for off-road routes as a GraphQL input value. Every criterion
 * is wrapped in Optional and defaults to Optional.Absent, so a caller sets only the criteria it
 * wants. An unset criterion stays distinct from one set explicitly to null. equals, hashCode and
 * toString all walk the same 21 properties in the same order, so filters that compare equal also
 * hash equally and print alike.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * The constructor parameters are also the stored properties. `null` needs backticks because null
 * is a Kotlin keyword, but it is an Optional Boolean like the other criteria.
 */
class OffroadRouteFilter(
  val technicalRating: Optional<IntFilter?> = Optional.Absent,
  val activityTypes: Optional<ActivityTypeFilter?> = Optional.Absent,
  val elevationGain: Optional<FloatFilter?> = Optional.Absent,
  val elevationLoss: Optional<FloatFilter?> = Optional.Absent,
  val elevationMax: Optional<FloatFilter?> = Optional.Absent,
  val elevationMin: Optional<FloatFilter?> = Optional.Absent,
  val elevationNetGain: Optional<FloatFilter?> = Optional.Absent,
  val length: Optional<FloatFilter?> = Optional.Absent,
  val promotionReasons: Optional<RoutePromotionReasonsFilter?> = Optional.Absent,
  val amenities: Optional<AmenityFilter?> = Optional.Absent,
  val location: Optional<LocationFilter?> = Optional.Absent,
  val geometry: Optional<GeometryFilter?> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent,
) {
  /**
   * Uses value equality over every property, so two separately built filters with the same
   * criteria compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The `is` check also rejects a null argument, returning false before any property is read.
    if (other !is OffroadRouteFilter) return false
    // Absent and Present(null) are unequal, so a filter that omits a criterion differs from one
    // that sends it as null. typenames and statuses compare element by element through List
    // equality.
    return technicalRating == other.technicalRating &&
    activityTypes == other.activityTypes &&
    elevationGain == other.elevationGain &&
    elevationLoss == other.elevationLoss &&
    elevationMax == other.elevationMax &&
    elevationMin == other.elevationMin &&
    elevationNetGain == other.elevationNetGain &&
    length == other.length &&
    promotionReasons == other.promotionReasons &&
    amenities == other.amenities &&
    location == other.location &&
    geometry == other.geometry &&
    locationError == other.locationError &&
    q == other.q &&
    name == other.name &&
    sameAs == other.sameAs &&
    identifiers == other.identifiers &&
    typenames == other.typenames &&
    id == other.id &&
    `null` == other.`null` &&
    statuses == other.statuses
  }

  /**
   * Folds each property's hash into result with multiplier 31, in the same order equals checks
   * them, and Int overflow simply wraps. For two properties with hashes 2 and 5, the result would
   * be 31 * 2 + 5 = 67.
   */
  override fun hashCode(): Int {
    var result = technicalRating.hashCode()
    result = 31 * result + activityTypes.hashCode()
    result = 31 * result + elevationGain.hashCode()
    result = 31 * result + elevationLoss.hashCode()
    result = 31 * result + elevationMax.hashCode()
    result = 31 * result + elevationMin.hashCode()
    result = 31 * result + elevationNetGain.hashCode()
    result = 31 * result + length.hashCode()
    result = 31 * result + promotionReasons.hashCode()
    result = 31 * result + amenities.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + geometry.hashCode()
    result = 31 * result + locationError.hashCode()
    result = 31 * result + q.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sameAs.hashCode()
    result = 31 * result + identifiers.hashCode()
    result = 31 * result + typenames.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + `null`.hashCode()
    result = 31 * result + statuses.hashCode()
    // Every property equals compares feeds in here, which keeps equal filters hash-equal for use
    // as map keys or in sets.
    return result
  }

  /**
   * Prints every property in declaration order. The `null` value must use the braced ${} template,
   * because a backticked name cannot follow a bare $.
   */
  override fun toString(): String =
    """OffroadRouteFilter(technicalRating=$technicalRating, activityTypes=$activityTypes, elevationGain=$elevationGain, elevationLoss=$elevationLoss, elevationMax=$elevationMax, elevationMin=$elevationMin, elevationNetGain=$elevationNetGain, length=$length, promotionReasons=$promotionReasons, amenities=$amenities, location=$location, geometry=$geometry, locationError=$locationError, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"""
 }
