/*
 * Holds the immutable state of a two-page trail camera creation form, and each with-function
 * returns a changed copy, so callers replace the whole state on every edit. The has...Error checks
 * stay false until hasPressedNext is set, then report a missing required value.
 * checkPageOneIsValid and checkPageTwoIsValid decide whether a page is complete whatever that flag
 * says.
 */
package com.galrotra.galrotra.trailcameras

import com.galrotra.galrotra.trailcameras.TrailCamera.BatteryCount
import com.galrotra.galrotra.trailcameras.TrailCamera.Brand
import com.galrotra.galrotra.trailcameras.TrailCamera.SDCardCapacity
import com.galrotra.galrotra.trailcameras.TrailCamera.TrailCameraType
import java.util.UUID

data class TrailCameraCreateState(
    val uuid: String = UUID.randomUUID().toString(),
    val nickname: String = "",
    val modelName: String = "",
    val cameraType: TrailCameraType? = null,
    val brand: Brand? = null,
    val otherBrand: String = "",
    val batteryCount: BatteryCount? = null,
    val sdCardCapacity: SDCardCapacity? = null,
    val notes: String = "",
    val maxNotesLength: Int = DEFAULT_MAX_NOTES,
    val locationName: String = "",
    val inField: Boolean? = null,
    val hasPressedNext: Boolean = false,
    val errorMessage: Int? = null,
) {
    fun withNickname(nickname: String): TrailCameraCreateState = copy(nickname = nickname)
    fun withModelName(modelName: String): TrailCameraCreateState = copy(modelName = modelName)
    fun withCameraType(cameraType: TrailCameraType): TrailCameraCreateState = copy(cameraType = cameraType)
    fun withPickedBrand(brand: Brand): TrailCameraCreateState = copy(brand = brand)
    fun withOtherBrand(otherBrand: String): TrailCameraCreateState = copy(otherBrand = otherBrand)
    fun withPickedBatteryCount(batteryCount: BatteryCount): TrailCameraCreateState =
        copy(batteryCount = batteryCount)

    fun withPickedSDCardCapacity(sdCardCapacity: SDCardCapacity): TrailCameraCreateState =
        copy(sdCardCapacity = sdCardCapacity)

    fun withNotes(notes: String): TrailCameraCreateState = copy(notes = notes)
    fun withLocationName(locationName: String): TrailCameraCreateState = copy(locationName = locationName)
    fun withInField(inField: Boolean): TrailCameraCreateState = copy(inField = inField)
    fun withHasPressedNext(hasPressedNext: Boolean): TrailCameraCreateState = copy(hasPressedNext = hasPressedNext)
    fun withErrorMessage(errorMessage: Int?): TrailCameraCreateState = copy(errorMessage = errorMessage)

    fun hasNicknameError() = hasPressedNext && nickname.isEmpty()
    fun hasBrandError() = hasPressedNext && brand == null
    /**
     * Looks at otherBrand whatever brand is picked, so after Next it is true whenever the text is
     * empty, even with a regular brand chosen.
     */
    fun hasOtherBrandError() = hasPressedNext && otherBrand.isEmpty()
    fun hasCameraTypeError() = hasPressedNext && cameraType == null
    /**
     * Passes for any picked brand except OTHER, or for OTHER with non-empty otherBrand text; for
     * example, brand OTHER with otherBrand "" fails, which makes page one invalid.
     */
    private fun hasValidBrandOrOtherBrand() = brand != null && !(brand == Brand.OTHER && otherBrand.isEmpty())

    fun checkPageOneIsValid() = nickname.isNotEmpty() && hasValidBrandOrOtherBrand() && cameraType != null
    fun hasInFieldError() = hasPressedNext && inField == null
    fun checkPageTwoIsValid() = inField != null

    private companion object {
        const val DEFAULT_MAX_NOTES = 512
    }
}
