/*
 * Holds the criteria for filtering bike routes as an input object whose every property is an
 * Optional defaulting to Absent, so a caller sets only the criteria it needs. equals, hashCode and
 * toString are written by hand over all 21 properties in one fixed order, so a new property must
 * go into all three to keep equal filters hashing alike.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Absent and Present(null) are distinct values, so a filter that explicitly sets a property to
 * null is not equal to one that leaves it out.
 */
class BikeRouteFilter(
  val difficultyRating: Optional<BikeRouteDifficultyRatingFilter?> = Optional.Absent,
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
  typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  statuses: Optional<List<Status>?> = Optional.Absent,
) {
  /**
   * Assigned from the constructor parameter of the same name without copying the list, so mutating
   * a list passed in also changes this filter's equality and hash.
   */
  val typenames: Optional<List<String>?> = typenames

  val statuses: Optional<List<Status>?> = statuses

  /**
   * Checks identity first as a shortcut, rejects anything that is not a BikeRouteFilter, then
   * requires every property to match under Optional's equals, stopping at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BikeRouteFilter) return false

    return difficultyRating == other.difficultyRating &&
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
        this.typenames == other.typenames &&
        id == other.id &&
        `null` == other.`null` &&
        this.statuses == other.statuses
  }

  /**
   * Folds the property hashes in the same order as equals with multiplier 31, so equal filters
   * give equal results; Int overflow just wraps. Example: q is fourteenth, so its hash ends up
   * multiplied by 31 seven times (31^7).
   */
  override fun hashCode(): Int {
    var result = difficultyRating.hashCode()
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
    return result
  }

  /**
   * Renders each property through its Optional wrapper's own toString in constructor order; the
   * null property needs the backticked template form because null is a keyword.
   */
  override fun toString(): String =
      "BikeRouteFilter(difficultyRating=$difficultyRating, activityTypes=$activityTypes, elevationGain=$elevationGain, elevationLoss=$elevationLoss, elevationMax=$elevationMax, elevationMin=$elevationMin, elevationNetGain=$elevationNetGain, length=$length, promotionReasons=$promotionReasons, amenities=$amenities, location=$location, geometry=$geometry, locationError=$locationError, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"
}
