/*
 * Describes every field requested for a backcountry trail report: nullable scalar and schema-typed
 * values for dates, activity, surface, traffic, parking, moderation and snow details, plus three
 * nested objects. The reporter profile is filled from ReporterModelSelections through a fragment
 * on Profile. reportedBy asks only for isCurrentUser, and each photo yields its id and contentUrl.
 * The private lists sit above __root because __root hands them to selections() during
 * initialization, and Kotlin runs those initializers in source order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AttachmentPhoto
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition
import com.galrotra.supergraph.type.BackcountrySnowCondition
import com.galrotra.supergraph.type.BackcountrySnowDepth
import com.galrotra.supergraph.type.BackcountrySnowGear
import com.galrotra.supergraph.type.BackcountrySnowStatus
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.Date
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.Profile
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.TrafficLevel
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.User

object BackcountryTrailReportModelSelections {
  /**
   * __typename lets the response type be compared with possibleTypes. Only a Profile object
   * receives ReporterModelSelections' fields; any other type keeps just __typename.
   */
  private val __reporterProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(ReporterModelSelections.__root).build()
  )

  /**
   * Inline selection for User: the single nullable isCurrentUser boolean, with no named fragment
   * behind it.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isCurrentUser",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Uses the same __typename-then-fragment pattern as __reporterProfile, applied to a User with
   * the fields in __onUser.
   */
  private val __reportedBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser).build()
  )

  /**
   * Both fields are non-null, so each photo entry in the response must carry a contentUrl and an
   * id.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Only id is non-null at this level. trailObstructions, photos, snowConditions and snowGear use
   * type.notNull().list(): the list itself may be null, but its entries may not. So null or [] are
   * valid values, while [null] is not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "observedOn",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "activityType",
      type = BackcountryTrailActivityType.type
    ).build(),
    CompiledField.Builder(
      name = "checkInDayPeriod",
      type = PeriodOfDay.type
    ).build(),
    CompiledField.Builder(
      name = "expectedOpenDate",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "primarySurfaceCondition",
      type = BackcountryTrailSurfaceCondition.type
    ).build(),
    CompiledField.Builder(
      name = "trafficLevel",
      type = TrafficLevel.type
    ).build(),
    CompiledField.Builder(
      name = "trailObstructions",
      type = BackcountryTrailObstruction.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "trailStatus",
      type = BackcountryTrailStatus.type
    ).build(),
    CompiledField.Builder(
      name = "reporterProfile",
      type = Profile.type
    ).selections(__reporterProfile).build(),
    CompiledField.Builder(
      name = "reportedBy",
      type = User.type
    ).selections(__reportedBy).build(),
    CompiledField.Builder(
      name = "photos",
      type = AttachmentPhoto.type.notNull().list()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "details",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moderationStatus",
      type = ReportModerationStatus.type
    ).build(),
    CompiledField.Builder(
      name = "parkingAvailability",
      type = ParkingAvailability.type
    ).build(),
    CompiledField.Builder(
      name = "snowStatus",
      type = BackcountrySnowStatus.type
    ).build(),
    CompiledField.Builder(
      name = "snowConditions",
      type = BackcountrySnowCondition.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "skinTrackCondition",
      type = BackcountrySkinTrackCondition.type
    ).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = BackcountrySnowDepth.type
    ).build(),
    CompiledField.Builder(
      name = "snowLine",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowGear",
      type = BackcountrySnowGear.type.notNull().list()
    ).build()
  )
}
