package com.github.guepardoapps.kulid

/**
 * Stand-in for kulid's ULID generator, which no registry here serves: it hands on to ulidj, which
 * builds the same 26-character ULID from a millisecond time and 10 bytes of entropy.
 */
object ULID {
    fun generate(time: Long, entropy: ByteArray): String = io.azam.ulidj.ULID.generate(time, entropy)
}
