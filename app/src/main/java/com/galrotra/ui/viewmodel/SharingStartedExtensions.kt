package com.galrotra.ui.viewmodel

import kotlinx.coroutines.flow.SharingStarted

/**
 * How a view model's state flows share: while someone collects, and for five seconds after the
 * last collector leaves, so a configuration change doesn't restart them.
 */
val SharingStarted.Companion.forViewModel: SharingStarted
    get() = SharingStarted.WhileSubscribed(5_000)
