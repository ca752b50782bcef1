/*
 * Callback interface that receives a chosen tooltip type string and a bottom-sheet close event.
 */
package com.galrotra.galrotra.tooltipbubbles.demo

interface TooltipDemoSettingListener {
    fun onTooltipTypeClicked(type: String)
    fun onBottomSheetClosed()
}
