package com.galrotra.galrotra.car.v2.mapbox.observers

import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver

/**
 * An observer of the car's map that the car context registers when the map is made.
 */
interface OnXCarMapObserver : MapboxCarMapObserver
