/*
 * Pairs a ToolsButtonsEnum value with its location, held in an IntArray.
 */
package com.galrotra.galrotra.tools

data class ToolsButtonLocation(val enum: ToolsButtonsEnum, val location: IntArray)
