/*
 * Pairs each of the eleven draw choices with one RGBAColor constant, exposed as color; entry order
 * here is the order values() returns.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.galrotra.common.RGBAColor

enum class RouteBuilderDrawColor(val color: RGBAColor) {
    Orange(RGBAColor.ORANGE),
    Blue(RGBAColor.BLUE),
    Cyan(RGBAColor.CYAN),
    Green(RGBAColor.GREEN),
    Black(RGBAColor.BLACK),
    White(RGBAColor.WHITE),
    Purple(RGBAColor.PURPLE),
    Yellow(RGBAColor.YELLOW),
    Red(RGBAColor.RED),
    Brown(RGBAColor.BROWN),
    Pink(RGBAColor.PINK)
}
