/*
 * Declares the contract for an object that supplies one ONXPoint for a line.
 */
package com.galrotra.galrotra.markups.sketch

import com.galrotra.galrotra.geometry.ONXGeometry

interface LineONXPointDefinitions {
    val point: ONXGeometry.ONXPoint
}
