package com.galrotra.galrotra.data

/** The map's modes, which `com.galrotra.map` defines. */
typealias MapMode = com.galrotra.map.MapMode
