package com.galrotra.galrotra.car.v2.autodrive

/**
 * The car map's location source while the car drives itself (auto drive). The car's dependencies
 * hand it to the map camera; no member of it is called by the files that name it.
 */
class AutoDriveLocationProviderV2
