/*
 * An immutable pairing of one photo with a total photo count.
 */
package com.galrotra.galrotra.markups.photos

data class PhotoThumbnail(val photo: PhotoModel, val totalPhotos: Int)
