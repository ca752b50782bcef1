/*
 * Holds the inputs of a two-page trail camera creation form as an immutable value. Each
 * with-method returns a copy with one field changed, so callers replace the whole state. The error
 * getters report a missing field only after hasPressedNext is set, while the page checks validate
 * regardless of it. Page one needs a brand and a camera type, and page two needs inField.
 */
package com.galrotra.hunt.trailcameras.create

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.galrotra.waypoints.AppWaypoints
import java.time.Instant
import java.util.UUID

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
    val placedTime: Long = 1000 * Instant.now().epochSecond,
    val orientation: TrailCamera.Orientation = TrailCamera.Orientation.UNKNOWN,

    // validation
    private val hasPressedNext: Boolean = false,
    val errorMessage: Int? = null,
) {
    fun withNickname(nickname: String) = copy(nickname = nickname)

    fun withModelName(modelName: String) = copy(modelName = modelName)

    fun withCameraType(cameraType: TrailCamera.TrailCameraType) = copy(cameraType = cameraType)

    fun withPickedBrand(brand: TrailCamera.Brand) = copy(brand = brand)

    fun withOtherBrand(otherBrand: String) = copy(otherBrand = otherBrand)

    fun withPickedBatteryCount(batteryCount: TrailCamera.BatteryCount) = copy(batteryCount = batteryCount)

    fun withPickedSDCardCapacity(sdCardCapacity: TrailCamera.SDCardCapacity) = copy(sdCardCapacity = sdCardCapacity)

    fun withColor(color: RGBAColor) = copy(color = color)

    fun withNotes(notes: String) = copy(notes = notes)

    fun withLocationName(locationName: String) = copy(locationName = locationName)

    fun withInField(inField: Boolean) = copy(inField = inField)

    fun withPlacedDateLong(dateLong: Long) = copy(placedTime = dateLong)

    fun withTrailCameraOrientation(direction: CompassDirection) = copy(orientation = TrailCamera.Orientation(direction))

    fun withHasPressedNext(hasPressedNext: Boolean) = copy(hasPressedNext = hasPressedNext)

    fun hasBrandError() = hasPressedNext && brand == null

    fun hasOtherBrandError() = hasPressedNext && otherBrand.isEmpty()

    fun hasCameraTypeError() = hasPressedNext && cameraType == null

    /**
     * A brand is required, and OTHER also needs a non-empty otherBrand. OTHER with "" fails, while
     * any other brand passes whatever otherBrand holds.
     */
    private fun hasValidBrandOrOtherBrand() =
        brand != null && (brand != TrailCamera.Brand.OTHER || otherBrand.isNotEmpty())

    fun checkPageOneIsValid() = hasValidBrandOrOtherBrand() && cameraType != null

    fun hasInFieldError() = hasPressedNext && inField == null

    /**
     * Only inField is checked here, and no other field affects the result.
     */
    fun checkPageTwoIsValid() = inField != null
}
