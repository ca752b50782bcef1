package com.galrotra.core.measurement.geometry

/**
 * A region of the map view; no caller in the build reads its members.
 */
class Rectangle
