/*
 * Pairs each photo tag with a string resource and resolves raw names to it.
 */
package com.galrotra.hunt.trailcameras

import com.galrotra.hunt.R

enum class TrailCamPhotoTag(
    val valueRes: Int
) {

    ANIMAL(R.string.trail_camera_photo_tag_animal),
    WHITE_TAILED_DEER(R.string.trail_camera_photo_tag_white_tail_deer);

    companion object {

        fun getStringResForGQLString(rawVal: String): Int? {
            // Exact, case-sensitive name match: "animal" returns null.
            val tag = entries.firstOrNull { it.name == rawVal } ?: return null
            return tag.valueRes
        }

    }

}
