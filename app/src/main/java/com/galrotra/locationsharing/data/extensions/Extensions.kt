/*
 * Converts the generated GraphQL fragment types into the app's data DTOs. The entry point is
 * LocationTrackerBodyFragment.toDataDto. It descends into the session, then each member, then each
 * member's locations. Each location's entity, coordinates, orientation and velocity go through
 * their own converters. Nullable nested objects and lists stay null rather than being replaced
 * with defaults; the success flag is the one exception.
 */
package com.galrotra.locationsharing.data.extensions

import com.galrotra.locationsharing.data.model.response.MemberDto
import com.galrotra.locationsharing.data.model.response.PermissionDto
import com.galrotra.locationsharing.data.model.response.location.LocationCoordinatesDto
import com.galrotra.locationsharing.data.model.response.location.LocationDto
import com.galrotra.locationsharing.data.model.response.location.LocationEntityDto
import com.galrotra.locationsharing.data.model.response.location.LocationOrientationDto
import com.galrotra.locationsharing.data.model.response.location.LocationSharingSessionDto
import com.galrotra.locationsharing.data.model.response.location.LocationTrackerBodyDto
import com.galrotra.locationsharing.data.model.response.location.LocationTrackerResponseContextDto
import com.galrotra.locationsharing.data.model.response.location.LocationVelocityDto
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.fragment.LocationTrackerLocationFragment
import com.galrotra.supergraph.fragment.LocationTrackerSessionFragment
import com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment

/**
 * Arguments are positional, so reordering MemberDto's parameters could silently swap values of the
 * same type. A null location list stays null, and null entries inside it stay null.
 */
fun LocationTrackerSessionFragment.Member.toDataDto(): MemberDto =
    MemberDto(
        locationTrackerSessionMemberFragment.accountId,
        locationTrackerSessionMemberFragment.deviceId,
        locationTrackerSessionMemberFragment.joinDate,
        locationTrackerSessionMemberFragment.exitDate,
        locationTrackerSessionMemberFragment.mostRecentUpdate,
        locationTrackerSessionMemberFragment.pollingFrequency,
        locationTrackerSessionMemberFragment.uploadFrequency,
        locationTrackerSessionMemberFragment.isActive,
        locationTrackerSessionMemberFragment.location?.map { it?.toDataDto() }
    )

/**
 * The entity is always converted, while coordinates, orientation and velocity become null when the
 * fragment lacks them.
 */
fun LocationTrackerSessionMemberFragment.Location.toDataDto(): LocationDto =
    LocationDto(
        locationTrackerLocationFragment.entity.toDataDto(),
        locationTrackerLocationFragment.coordinates?.toDataDto(),
        locationTrackerLocationFragment.orientation?.toDataDto(),
        locationTrackerLocationFragment.velocity?.toDataDto(),
        locationTrackerLocationFragment.observedAt
    )
/**
 * Carries the entity's type and id, in that order.
 */
fun LocationTrackerLocationFragment.Entity.toDataDto(): LocationEntityDto =
    LocationEntityDto(
        locationTrackerEntityFragment.type,locationTrackerEntityFragment.id)

fun LocationTrackerLocationFragment.Coordinates.toDataDto(): LocationCoordinatesDto =
    LocationCoordinatesDto(
        locationTrackerCoordinateFragment.lat,
        locationTrackerCoordinateFragment.long,
        locationTrackerCoordinateFragment.elevation,
        locationTrackerCoordinateFragment.accuracy
    )

/**
 * Orientation and velocity each pair a measurement with its accuracy.
 */
fun LocationTrackerLocationFragment.Orientation.toDataDto(): LocationOrientationDto =
    LocationOrientationDto(
        locationTrackerOrientationFragment.rotation, locationTrackerOrientationFragment.accuracy
    )

fun LocationTrackerLocationFragment.Velocity.toDataDto(): LocationVelocityDto =
    LocationVelocityDto(
        locationTrackerVelocityFragment.speed, locationTrackerVelocityFragment.accuracy
    )

/**
 * A missing success flag is read as false: a response with success = null yields success = false.
 */
fun LocationTrackerBodyFragment.toDataDto(): LocationTrackerBodyDto =
    LocationTrackerBodyDto(
        success = this.success ?: false,
        session = this.session?.toDataDto(),
        context = this.context?.toDataDto()
    )

/**
 * Member entries keep their positions and nulls. Each permission's raw value is passed as text to
 * PermissionDto.fromRawOrNull.
 */
fun LocationTrackerBodyFragment.Session.toDataDto(): LocationSharingSessionDto =
    LocationSharingSessionDto(
        this.locationTrackerSessionFragment.id,
        this.locationTrackerSessionFragment.startDate,
        this.locationTrackerSessionFragment.endDate,
        this.locationTrackerSessionFragment.pollingFrequency,
        this.locationTrackerSessionFragment.uploadFrequency,
        this.locationTrackerSessionFragment.maxActiveUsers,
        this.locationTrackerSessionFragment.members?.map { it?.toDataDto() },
        this.locationTrackerSessionFragment.permissions?.map { PermissionDto.fromRawOrNull(it?.rawValue.toString()) }
    )

/**
 * Only the consistency token is carried over from the response context.
 */
fun LocationTrackerBodyFragment.Context.toDataDto(): LocationTrackerResponseContextDto =
    LocationTrackerResponseContextDto(
        locationTrackerResponseContextFragment.consistencyToken
    )
