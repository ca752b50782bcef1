package com.galrotra.routing

/** The kind of travel a route is built for; [profile] is the name the routing service takes. */
enum class ActivityType(val profile: String) {
    PASSENGER_CAR("passenger_car"),
}
