/*
 * Function object that maps every item, null included, to null.
 */
package com.galrotra.galrotra.trailcameras.ui.read

object TrailCamerasCameraTabDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
