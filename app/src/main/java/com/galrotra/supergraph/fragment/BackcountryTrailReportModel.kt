/*
 * Holds one backcountry trail report as an immutable set of values and implements Apollo's
 * Fragment.Data so the report can be passed around as fragment data. Top-level fields carry dates,
 * enum-typed conditions, lists of obstructions and snow details, and three nested holders for the
 * reporter profile, the reporting user and each photo. Every class overrides equals, hashCode and
 * toString by hand over all of its constructor fields, so two instances built from the same values
 * compare equal and hash alike. Nested comparisons delegate to the nested classes' own equals, so
 * changing one of them changes how whole reports compare.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition
import com.galrotra.supergraph.type.BackcountrySnowCondition
import com.galrotra.supergraph.type.BackcountrySnowDepth
import com.galrotra.supergraph.type.BackcountrySnowGear
import com.galrotra.supergraph.type.BackcountrySnowStatus
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.TrafficLevel
import java.time.LocalDate

/**
 * Only id is required; every other report field may be null, and a null list is a different value
 * from an empty one.
 */
class BackcountryTrailReportModel(
  public val id: String,
  public val observedOn: LocalDate?,
  public val activityType: BackcountryTrailActivityType?,
  public val checkInDayPeriod: PeriodOfDay?,
  public val expectedOpenDate: LocalDate?,
  public val primarySurfaceCondition: BackcountryTrailSurfaceCondition?,
  public val trafficLevel: TrafficLevel?,
  public val trailObstructions: List<BackcountryTrailObstruction>?,
  public val trailStatus: BackcountryTrailStatus?,
  public val reporterProfile: ReporterProfile?,
  public val reportedBy: ReportedBy?,
  public val photos: List<Photo>?,
  public val details: String?,
  public val moderationStatus: ReportModerationStatus?,
  public val parkingAvailability: ParkingAvailability?,
  public val snowStatus: BackcountrySnowStatus?,
  public val snowConditions: List<BackcountrySnowCondition>?,
  public val skinTrackCondition: BackcountrySkinTrackCondition?,
  public val snowDepth: BackcountrySnowDepth?,
  public val snowLine: Double?,
  public val snowGear: List<BackcountrySnowGear>?,
) : Fragment.Data {
  /**
   * Checks fields in declaration order and returns false at the first mismatch; the identity check
   * first skips all the work when both references are the same object. Two nulls in the same field
   * count as equal.
   */
  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    if (other !is BackcountryTrailReportModel) return false
    if (id != other.id) return false
    if (observedOn != other.observedOn) return false
    if (activityType != other.activityType) return false
    if (checkInDayPeriod != other.checkInDayPeriod) return false
    if (expectedOpenDate != other.expectedOpenDate) return false
    if (primarySurfaceCondition != other.primarySurfaceCondition) return false
    if (trafficLevel != other.trafficLevel) return false
    // Standard List equality needs the same size and equal elements in the same order, so the same
    // obstructions listed in a different order make two reports unequal.
    if (trailObstructions != other.trailObstructions) return false
    if (trailStatus != other.trailStatus) return false
    if (reporterProfile != other.reporterProfile) return false
    if (reportedBy != other.reportedBy) return false
    // Each photo is compared through Photo.equals, so photos match only when both contentUrl and
    // id match.
    if (photos != other.photos) return false
    if (details != other.details) return false
    if (moderationStatus != other.moderationStatus) return false
    if (parkingAvailability != other.parkingAvailability) return false
    if (snowStatus != other.snowStatus) return false
    if (snowConditions != other.snowConditions) return false
    if (skinTrackCondition != other.skinTrackCondition) return false
    if (snowDepth != other.snowDepth) return false
    if (snowLine != other.snowLine) return false
    if (snowGear != other.snowGear) return false
    return true
  }

  /**
   * Folds each field into result as 31 * result + fieldHash, in the same order equals checks them,
   * with a null field adding 0. For example, if id hashes to 5 and observedOn is null, the first
   * two steps give 31 * 5 + 0 = 155. Int overflow wraps around silently. Any field added to equals
   * must be added here too, or equal reports could hash differently.
   */
  override fun hashCode(): Int  {
    var result = id.hashCode()
    result = 31 * result + (observedOn?.hashCode() ?: 0)
    result = 31 * result + (activityType?.hashCode() ?: 0)
    result = 31 * result + (checkInDayPeriod?.hashCode() ?: 0)
    result = 31 * result + (expectedOpenDate?.hashCode() ?: 0)
    result = 31 * result + (primarySurfaceCondition?.hashCode() ?: 0)
    result = 31 * result + (trafficLevel?.hashCode() ?: 0)
    result = 31 * result + (trailObstructions?.hashCode() ?: 0)
    result = 31 * result + (trailStatus?.hashCode() ?: 0)
    result = 31 * result + (reporterProfile?.hashCode() ?: 0)
    result = 31 * result + (reportedBy?.hashCode() ?: 0)
    result = 31 * result + (photos?.hashCode() ?: 0)
    result = 31 * result + (details?.hashCode() ?: 0)
    result = 31 * result + (moderationStatus?.hashCode() ?: 0)
    result = 31 * result + (parkingAvailability?.hashCode() ?: 0)
    result = 31 * result + (snowStatus?.hashCode() ?: 0)
    result = 31 * result + (snowConditions?.hashCode() ?: 0)
    result = 31 * result + (skinTrackCondition?.hashCode() ?: 0)
    result = 31 * result + (snowDepth?.hashCode() ?: 0)
    result = 31 * result + (snowLine?.hashCode() ?: 0)
    result = 31 * result + (snowGear?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every field, including the free-text details and photo URLs. Nested objects and lists
   * are rendered through their own toString.
   */
  override fun toString(): String  = "BackcountryTrailReportModel(id=$id, observedOn=$observedOn, " +
      "activityType=$activityType, checkInDayPeriod=$checkInDayPeriod, " +
      "expectedOpenDate=$expectedOpenDate, primarySurfaceCondition=$primarySurfaceCondition, " +
      "trafficLevel=$trafficLevel, trailObstructions=$trailObstructions, trailStatus=$trailStatus, " +
      "reporterProfile=$reporterProfile, reportedBy=$reportedBy, photos=$photos, details=$details, " +
      "moderationStatus=$moderationStatus, parkingAvailability=$parkingAvailability, " +
      "snowStatus=$snowStatus, snowConditions=$snowConditions, " +
      "skinTrackCondition=$skinTrackCondition, snowDepth=$snowDepth, snowLine=$snowLine, " +
      "snowGear=$snowGear)"

  /**
   * Information about the user and/or device responsible for the report.
   *
   */
  class ReporterProfile(
    public val __typename: String,
    public val reporterModel: com.galrotra.supergraph.fragment.ReporterModel,
  ) {
    /**
     * Compares __typename as well as reporterModel, so the same reporterModel under a different
     * __typename is not equal.
     */
    override fun equals(other: Any?): Boolean  {
      if (this === other) return true
      if (other !is ReporterProfile) return false
      if (__typename != other.__typename) return false
      if (reporterModel != other.reporterModel) return false
      return true
    }

    /**
     * Both fields are non-null, so there is no null fallback. This hash is only consistent if
     * ReporterModel's own hashCode agrees with its equals.
     */
    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      result = 31 * result + reporterModel.hashCode()
      return result
    }

    override fun toString(): String  = "ReporterProfile(__typename=$__typename, reporterModel=$reporterModel)"
  }

  /**
   * The user who is associated with the report.
   *
   */
  class ReportedBy(
    public val __typename: String,
    public val onUser: OnUser?,
  ) {
    override fun equals(other: Any?): Boolean  {
      if (this === other) return true
      if (other !is ReportedBy) return false
      if (__typename != other.__typename) return false
      if (onUser != other.onUser) return false
      return true
    }

    /**
     * onUser may be null and then contributes 0, matching equals, which treats two null onUser
     * values as equal.
     */
    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      result = 31 * result + (onUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String  = "ReportedBy(__typename=$__typename, onUser=$onUser)"
  }

  /**
   * Information about the user who is associated with the report.
   *
   */
  class OnUser(
    /**
     * True, if the user is the currently authenticated user.
     */
    public val isCurrentUser: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean  {
      if (this === other) return true
      if (other !is OnUser) return false
      if (isCurrentUser != other.isCurrentUser) return false
      return true
    }

    /**
     * Because isCurrentUser is Boolean?, this call resolves to Kotlin's Any?.hashCode extension,
     * which returns 0 for null. As a result null, true and false hash to three different values
     * (0, 1231 and 1237).
     */
    override fun hashCode(): Int  = isCurrentUser.hashCode()

    override fun toString(): String  = "OnUser(isCurrentUser=$isCurrentUser)"
  }

  /**
   * Both fields are required, so a Photo always has a content URL and an id.
   */
  class Photo(
    public val contentUrl: String,
    public val id: String,
  ) {
    override fun equals(other: Any?): Boolean  {
      if (this === other) return true
      if (other !is Photo) return false
      if (contentUrl != other.contentUrl) return false
      if (id != other.id) return false
      return true
    }

    /**
     * Starts from contentUrl and mixes in id, so two photos with the same URL but different ids
     * usually hash differently. For example, with hashes 2 and 3 the result is 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int  {
      var result = contentUrl.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String  = "Photo(contentUrl=$contentUrl, id=$id)"
  }
}
