package com.galrotra.galrotra.dagger.modules

import javax.inject.Qualifier

/** Marks the main thread's [kotlinx.coroutines.CoroutineDispatcher] where the graph injects one. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
