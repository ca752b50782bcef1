package com.mapbox.maps.extension.style.layers

/**
 * Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.maps v10 and later), which no
 * registry here serves. The SDK is a renderer: the map code in the build only names the type.
 */
abstract class Layer
