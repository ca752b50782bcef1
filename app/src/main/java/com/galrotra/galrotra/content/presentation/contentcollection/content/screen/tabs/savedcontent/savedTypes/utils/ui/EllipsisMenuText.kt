package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The label of an entry of a saved item's ellipsis menu. */
@Composable
fun EllipsisMenuText(@StringRes text: Int) {
    Text(text = stringResource(text))
}
