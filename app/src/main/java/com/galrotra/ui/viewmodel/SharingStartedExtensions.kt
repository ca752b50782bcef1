package com.galrotra.ui.viewmodel

import kotlinx.coroutines.flow.SharingStarted

/**
 * How a view model shares a flow with its screen: while the screen collects it, and for five
 * seconds after, so that a configuration change doesn't start the flow over.
 */
val SharingStarted.Companion.forViewModel: SharingStarted
    get() = SharingStarted.WhileSubscribed(5_000)
