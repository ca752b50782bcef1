package com.galrotra.core.network

import javax.inject.Qualifier

/**
 * Marks the StateFlow<Boolean> that says whether the user allows network access over cellular.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AllowCellularAccessFlow
