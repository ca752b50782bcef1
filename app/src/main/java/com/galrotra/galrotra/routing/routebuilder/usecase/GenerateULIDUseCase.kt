/*
 * Builds a new ULID string from the current wall-clock milliseconds and ten random bytes.
 */
package com.galrotra.galrotra.routing.routebuilder.usecase

import com.github.guepardoapps.kulid.ULID
import kotlin.random.Random

class GenerateULIDUseCase {

    operator fun invoke(): String {
        return ULID.generate(System.currentTimeMillis(), Random.nextBytes(10))
    }
}
