package com.galrotra.galrotra.dagger.modules

import javax.inject.Qualifier

/**
 * Marks the CoroutineDispatcher of the main thread (CoroutineModule.provideMainDispatcher).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
