package com.galrotra.galrotra.utils

import org.greenrobot.eventbus.EventBus

/** Registers and unregisters subscribers on the app's event bus, each at most once. */
object EventBusHelper {
    fun register(subscriber: Any) {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber)
    }
}
