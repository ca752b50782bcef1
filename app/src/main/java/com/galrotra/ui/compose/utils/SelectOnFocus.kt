package com.galrotra.ui.compose.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Selects the whole text of [value] when the field gains focus, so typing replaces it. */
fun Modifier.selectOnFocus(value: MutableState<TextFieldValue>): Modifier = onFocusChanged {
    if (it.isFocused) value.value = value.value.copy(selection = TextRange(0, value.value.text.length))
}
