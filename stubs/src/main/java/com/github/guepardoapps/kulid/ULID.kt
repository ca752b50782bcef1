// Stand-in for kULID's ULID (com.github.guepardoapps:kulid), which no reachable registry serves:
// the two members that the app calls. ulid-creator (served) makes and encodes the identifiers.
package com.github.guepardoapps.kulid

import com.github.f4b6a3.ulid.Ulid
import com.github.f4b6a3.ulid.UlidCreator

object ULID {
    /** A new identifier from the current time and random bits. */
    fun random(): String = UlidCreator.getUlid().toString()

    /** The identifier of [time] (milliseconds) and the first ten bytes of [entropy]. */
    fun generate(time: Long, entropy: ByteArray): String = Ulid(time, entropy).toString()
}
