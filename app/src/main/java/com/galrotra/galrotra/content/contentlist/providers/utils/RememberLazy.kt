/*
 * Caches the result of a suspending computation for the most recent key. It recomputes under a
 * mutex when a new key arrives, when the cached value is null, or after invalidate.
 */
package com.galrotra.galrotra.content.contentlist.providers.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Remembers the last value produced by [block] and reuses it while it is requested with the same key.
 */
internal class RememberLazy<K, T>(
    private val block: suspend (key: K) -> T,
) {
    private val mutex = Mutex()
    @Volatile
    var key: K? = null
        private set
    @Volatile
    private var value: T? = null

    suspend operator fun invoke(key: K): T {
        // Lock-free read; the second key check after reading value guards against a concurrent
        // replacement.
        if (this.key == key) {
            val cached = value
            if (cached != null && this.key == key) return cached
        }

        mutex.withLock {
            val currentValue = value
            if (this.key != key || currentValue == null) {
                // Clearing the key while the value is written stops fast-path readers from pairing
                // a key with another key's value.
                return block(key)
                    .also { this.key = null }
                    .also { value = it }
                    .also { this.key = key }
            } else {
                return currentValue
            }
        }
    }

    suspend fun invalidate() {
        mutex.withLock {
            key = null
        }
    }
}
