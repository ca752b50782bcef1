package com.galrotra.galrotra.navigation.routing.data.v2

/** Where a turn-by-turn session was started: on the phone or from the car's screen. */
enum class TbtSource { PHONE, ANDROID_AUTO }
