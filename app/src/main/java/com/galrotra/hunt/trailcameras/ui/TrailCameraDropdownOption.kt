/*
 * The contract each dropdown entry meets: an integer ID and optional extra arguments of any type.
 */
package com.galrotra.hunt.trailcameras.ui

interface TrailCameraDropdownOption {
    fun getID(): Int
    fun getVarArgs(): Any?
}
