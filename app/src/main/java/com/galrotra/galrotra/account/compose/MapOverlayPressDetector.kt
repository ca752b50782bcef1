package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Consumes presses on the overlay with an empty press handler.
 */
class MapOverlayPressDetector : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Only onPress is given, so taps, double taps and long presses have no handlers here.
        scope.detectTapGestures(onPress = { })
    }
}
