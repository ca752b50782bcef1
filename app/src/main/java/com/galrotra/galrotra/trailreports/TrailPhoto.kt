/*
 * Holds one trail photo's optional location, order, remote URL and local path, with every field
 * defaulting to null.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.geometry.ONXPoint

data class TrailPhoto(
    val location: ONXPoint? = null,
    val order: Int? = null,
    val remoteUrl: String? = null,
    val localPath: String? = null
)
