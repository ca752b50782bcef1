/*
 * Satisfies LineONXPointDefinitions by returning the ONXPoint passed to the constructor.
 */
package com.galrotra.galrotra.markups.sketch

import com.galrotra.galrotra.geometry.ONXGeometry

class MapboxLinePointDefinition(onxPoint: ONXGeometry.ONXPoint) : LineONXPointDefinitions {
    override val point = onxPoint

}
