package com.galrotra.yellowstone.ui.components.sheet.support

import com.galrotra.yellowstone.ui.components.sheet.StandardBottomSheetHeight

/** The sheet heights: the same four detents as the standard sheet's. */
typealias YSBottomSheetHeight = StandardBottomSheetHeight
