package com.galrotra.common.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the [CoroutineDispatcher] instances to inject into our classes.
 */
object CoroutineModule {
    /**
     * Returns the shared Dispatchers singletons, so every injected class uses the same pools.
     */
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
