/*
 * Wraps Material 3's outlined text field. The field reads its value from a MutableState the caller
 * holds but never writes to it. Each edit goes to onTextChanged, cut to maxCharacters, and the
 * field changes only when the caller stores that value.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The design system's outlined text field on [text]: a label, [minLines] to [maxLines] lines (one
 * when [singleLine]), at most [maxCharacters] characters, and the keyboard's action.
 */
@Composable
fun YSOutlinedInputText(
    modifier: Modifier = Modifier,
    label: String,
    labelStyle: TextStyle,
    text: MutableState<String>,
    singleLine: Boolean,
    minLines: Int,
    isError: Boolean,
    maxLines: Int,
    maxCharacters: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onImeAction: () -> Unit = {},
    onTextChanged: (String) -> Unit,
) {
    // take keeps the first maxCharacters characters, so pasting 12 characters with maxCharacters
    // 10 hands on only the first 10. singleLine forces both line counts to 1. Every keyboard
    // action calls onImeAction, whatever its kind.
    OutlinedTextField(
        value = text.value,
        onValueChange = { onTextChanged(it.take(maxCharacters)) },
        modifier = modifier.fillMaxWidth(),
        label = { Text(label, style = labelStyle) },
        singleLine = singleLine,
        minLines = if (singleLine) 1 else minLines,
        maxLines = if (singleLine) 1 else maxLines,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onAny = { onImeAction() }),
    )
}
