package com.galrotra.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

/** Hands [data] on to [onChanged] once it has stayed the same for [debounceMillis]. */
@Composable
fun <T> DisposableEffectWithDebounce(data: T, debounceMillis: Long = 500L, onChanged: (T) -> Unit) {
    val latestOnChanged = rememberUpdatedState(onChanged)
    LaunchedEffect(data) {
        delay(debounceMillis)
        latestOnChanged.value(data)
    }
}
