package com.galrotra.map

/**
 * The waypoints of a navigation path; no caller in the build reads them.
 */
class NavigationPathPoints
