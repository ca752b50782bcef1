/*
 * Holds immutable form state for creating a trail camera over two pages. Each with-method returns
 * a copy with one field replaced, so callers must keep the returned instance. The has-error checks
 * report only after hasPressedNext is set. The page-validity checks ignore that flag. Page one
 * needs a camera type and a brand, plus other-brand text when the brand is OTHER. Page two needs
 * inField answered.
 */
package com.galrotra.galrotra.trailcameras.create

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.waypoints.AppWaypoints
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

/**
 * Each construction without an explicit uuid draws a fresh random one, and copy carries it
 * forward. A null inField means the question is unanswered. placedTime defaults to now in the
 * system zone, as whole seconds times 1000: 12:00:00.750 is stored as 12:00:00.000 in
 * milliseconds.
 */
data class TrailCameraCreateState(
    val uuid: String = UUID.randomUUID().toString(),
    val defaultNicknameAlphabetCount: String = "",
    val nickname: String = "",
    val modelName: String = "",
    val cameraType: TrailCamera.TrailCameraType? = null,
    val brand: TrailCamera.Brand? = null,
    val otherBrand: String = "",
    val batteryCount: TrailCamera.BatteryCount? = null,
    val sdCardCapacity: TrailCamera.SDCardCapacity? = null,
    val color: RGBAColor = AppWaypoints.defaultColorAlpha.backgroundColor,
    val notes: String = "",
    val maxNotesLength: Int = 512,
    val locationName: String = "",
    val inField: Boolean? = null,
    val placedTime: Long = LocalDateTime.now()
        .atZone(ZoneId.systemDefault()).toEpochSecond() * 1000, //set time to epoch millis
    val orientation: TrailCamera.Orientation = TrailCamera.Orientation.UNKNOWN,
    val hasPressedNext: Boolean = false,

    val errorMessage: Int? = null
) {
    companion object

    fun withNickname(nickname: String): TrailCameraCreateState {
        return copy(nickname = nickname)
    }

    fun withModelName(modelName: String): TrailCameraCreateState {
        return copy(modelName = modelName)
    }

    fun withCameraType(cameraType: TrailCamera.TrailCameraType): TrailCameraCreateState {
        return copy(cameraType = cameraType)
    }

    fun withPickedBrand(brand: TrailCamera.Brand): TrailCameraCreateState {
        return copy(brand = brand)
    }

    fun withOtherBrand(otherBrand: String): TrailCameraCreateState {
        return copy(otherBrand = otherBrand)
    }

    fun withPickedBatteryCount(batteryCount: TrailCamera.BatteryCount): TrailCameraCreateState {
        return copy(batteryCount = batteryCount)
    }

    fun withPickedSDCardCapacity(sdCardCapacity: TrailCamera.SDCardCapacity): TrailCameraCreateState {
        return copy(sdCardCapacity = sdCardCapacity)
    }

    fun withColor(color: RGBAColor): TrailCameraCreateState {
        return copy(color = color)
    }

    fun withNotes(notes: String): TrailCameraCreateState {
        return copy(notes = notes)
    }

    fun withLocationName(locationName: String): TrailCameraCreateState {
        return copy(locationName = locationName)
    }

    fun withInField(inField: Boolean): TrailCameraCreateState {
        return copy(inField = inField)
    }

    /**
     * dateLong should be epoch milliseconds, the same unit as the default placedTime.
     */
    fun withPlacedDateLong(dateLong: Long): TrailCameraCreateState {
        return copy(placedTime = dateLong)
    }

    /**
     * The direction is wrapped in a new Orientation, replacing the UNKNOWN default.
     */
    fun withTrailCameraOrientation(direction: CompassDirection): TrailCameraCreateState {
        return copy(orientation = TrailCamera.Orientation(direction))
    }

    /**
     * Setting this to true turns on every has-error check below.
     */
    fun withHasPressedNext(hasPressedNext: Boolean): TrailCameraCreateState {
        return copy(hasPressedNext = hasPressedNext)
    }

    fun hasBrandError(): Boolean {
        return hasPressedNext && brand == null
    }
    /**
     * This flags an empty otherBrand whatever brand is picked, so it is true even for a listed
     * brand.
     */
    fun hasOtherBrandError(): Boolean {
        return hasPressedNext && otherBrand.isEmpty()
    }

    fun hasCameraTypeError(): Boolean {
        return hasPressedNext && cameraType == null
    }

    /**
     * A null brand gives false. Any brand but OTHER is valid. OTHER needs text: OTHER with ""
     * gives false, OTHER with "Acme" gives true.
     */
    private fun hasValidBrandOrOtherBrand(): Boolean {
        return this.brand?.let {
            it != TrailCamera.Brand.OTHER || otherBrand.isNotEmpty()
        } ?: false
    }

    /**
     * This checks actual completeness whether or not Next was pressed.
     */
    fun checkPageOneIsValid(): Boolean {
        return hasValidBrandOrOtherBrand() && cameraType != null
    }

    fun hasInFieldError(): Boolean {
        return hasPressedNext && inField == null
    }

    /**
     * Only inField is required here. Location, notes, orientation and placed time are not checked.
     */
    fun checkPageTwoIsValid(): Boolean {
        return inField != null
    }
}
