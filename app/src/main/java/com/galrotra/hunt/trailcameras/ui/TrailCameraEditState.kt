/*
 * Holds the form state for editing a trail camera as an immutable value. Each with-method returns
 * a copy with one field changed, so callers replace the whole state rather than mutating it. A new
 * state starts as LOADING, with empty strings, null choices and the default waypoint background
 * color.
 */
package com.galrotra.hunt.trailcameras.ui

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.galrotra.waypoints.AppWaypoints

/**
 * Constructor defaults let an empty state be built before the camera loads, with trailCamera still
 * null.
 */
data class TrailCameraEditState constructor(
    val status: Status = Status.LOADING,
    val trailCamera: TrailCamera? = null,
    val trailCameraId: String = "",
    val nickname: String = "",
    val nicknameError: Boolean = false,
    val brand: TrailCamera.Brand? = null,
    val otherBrand: String = "",
    val model: String = "",
    val cameraType: TrailCamera.TrailCameraType? = null,
    val batteryCount: TrailCamera.BatteryCount? = null,
    val color: RGBAColor = AppWaypoints.defaultColor.backgroundColor,
    val errorMessage: Int? = null
) {
    enum class Status {
        LOADING,
        READY
    }

    // Editing the nickname clears any previous nickname error.
    fun withNickname(nickname: String) = this.copy(nickname = nickname, nicknameError = false)

    /**
     * Unlike withNickname, this sets only the flag and leaves the nickname text untouched.
     */
    fun withNicknameError(nicknameError: Boolean) = this.copy(nicknameError = nicknameError)

    /**
     * Picking a brand does not clear otherBrand, so text typed earlier survives a brand change.
     */
    fun withPickedBrand(brand: TrailCamera.Brand) = this.copy(brand = brand)

    fun withOtherBrand(otherBrand: String) = this.copy(otherBrand = otherBrand)

    fun withModelName(model: String) = this.copy(model = model)

    fun withCameraType(cameraType: TrailCamera.TrailCameraType) = this.copy(cameraType = cameraType)

    fun withPickedBatteryCount(batteryCount: TrailCamera.BatteryCount) = this.copy(batteryCount = batteryCount)

    fun withColor(color: RGBAColor) = this.copy(color = color)
}
