/*
 * Lists the offline coordinate formats, each pairing its short label with a sample coordinate
 * written in that format.
 */
package com.galrotra.galrotra.search

enum class OfflineCoordFormat(val format: String, val example: String) {
    DD("DD", "45.83733, -111.87256"),
    UTM("UTM", "12T 432238.01m 5076343.60m"),
    DMS("DMS", "45° 50' 13.93\" N 111° 52' 21.40\" W"),
    DDM("DDM", "45° 50.219' N, 111° 52.347' W")
}
