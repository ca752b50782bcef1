package com.galrotra.galrotra.dagger.modules

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's own scope, for work that outlives a screen; a failed job does not cancel the others. */
val appCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
