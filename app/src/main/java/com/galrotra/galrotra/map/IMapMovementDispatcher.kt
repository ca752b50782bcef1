/*
 * Adds and removes pan and zoom listeners, and leaves storage and dispatch to implementations.
 */
package com.galrotra.galrotra.map

interface IMapMovementDispatcher {
    fun unregisterOnPanListener(listener: OnPanListener)
    fun registerOnPanListener(listener: OnPanListener)
    fun registerOnZoomListener(listener: OnZoomListener)
    fun unregisterOnZoomListener(listener: OnZoomListener)
}
