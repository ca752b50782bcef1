package com.galrotra.galrotra.car.v2.session.onxcarcontext

import androidx.car.app.CarContext
import androidx.car.app.Session
import androidx.lifecycle.Lifecycle
import java.util.WeakHashMap

/**
 * Finds the car context of the car session whose lifecycle it is given: the session registers
 * itself when it is created ([register]).
 */
class CarContextOwner(private val lifecycle: Lifecycle) {
    fun carContext(): CarContext = synchronized(sessions) { sessions[lifecycle] }
        ?: error("No car session is registered for this lifecycle")

    companion object {
        private val sessions = WeakHashMap<Lifecycle, CarContext>()

        fun register(session: Session) = synchronized(sessions) {
            sessions[session.lifecycle] = session.carContext
        }
    }
}

/**
 * A car service read once, when first used; one that can't be had fails naming [name].
 */
fun <T> onXCarService(name: String, provider: () -> T): Lazy<T> = lazy {
    try {
        provider()
    } catch (e: IllegalStateException) {
        throw IllegalStateException("AAv2: $name is not available", e)
    }
}
