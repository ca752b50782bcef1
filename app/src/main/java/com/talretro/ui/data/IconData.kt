/*
 * Pairs a rendered bitmap with the string id that identifies it.
 */
package com.talretro.ui.data

import android.graphics.Bitmap

data class IconData(val imageId: String, val bitmap: Bitmap)
