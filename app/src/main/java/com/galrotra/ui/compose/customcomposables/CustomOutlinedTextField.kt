package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A multi-line outlined text field for [value]. With [showMaxLength] it takes no more than that
 * many characters and shows how many are used under it.
 */
@Composable
fun CustomOutlinedTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    showMaxLength: Int? = null,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = { text -> onValueChanged(showMaxLength?.let { text.take(it) } ?: text) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = YellowstoneTheme.typography.textBody1,
        )
        showMaxLength?.let {
            Text(
                modifier = Modifier.align(Alignment.End),
                text = "${value.length}/$it",
                style = YellowstoneTheme.typography.textMetadata1,
                color = YellowstoneTheme.colors.textSecondary,
            )
        }
    }
}
