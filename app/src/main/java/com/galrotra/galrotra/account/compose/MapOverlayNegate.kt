package com.galrotra.galrotra.account.compose

/**
 * Negates the given value.
 */
class MapOverlayNegate : (Int) -> Int {
    /**
     * Int.MIN_VALUE overflows and returns itself; every other value flips sign.
     */
    override fun invoke(it: Int): Int = -it
}
