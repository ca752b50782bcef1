package com.galrotra.map.plugins

// The gesture listeners that the map viewer takes; no caller in the build calls them yet.

interface OnTwoFingerLongPressListener

interface OnZoomListener

interface OnRotateGestureListener

interface OnPitchListener

interface OnPanListener

interface OnUserInteractionListener
