/*
 * The units a SquareArea's value can be given in.
 */
package com.galrotra.common.units

enum class AreaUnit {
    ACRE,
    SQUARE_METER,
}
