package com.galrotra.yellowstone.ui.components.sheet

import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetDefaults

/** The hideable sheet settles by the same thresholds as the other sheets. */
typealias HideableBottomSheetDefaults = YSBottomSheetDefaults
