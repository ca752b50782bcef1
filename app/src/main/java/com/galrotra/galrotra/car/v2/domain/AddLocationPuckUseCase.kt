package com.galrotra.galrotra.car.v2.domain

/**
 * Adds the user's location puck to the car's map. The car's dependencies hand it to the map
 * camera; no member of it is called by the files that name it.
 */
class AddLocationPuckUseCase
