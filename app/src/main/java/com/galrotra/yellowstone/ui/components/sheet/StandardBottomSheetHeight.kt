/*
 * Names the four resting heights a bottom sheet may take.
 */
package com.galrotra.yellowstone.ui.components.sheet

enum class StandardBottomSheetHeight {
    Min, Mid, Full, Hidden
}
