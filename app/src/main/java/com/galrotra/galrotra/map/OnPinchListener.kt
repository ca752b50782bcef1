/*
 * Paired hooks for the start and the end of a pinch.
 */
package com.galrotra.galrotra.map

interface OnPinchListener {
    fun onBeforePinch()
    fun onAfterPinch()
}
