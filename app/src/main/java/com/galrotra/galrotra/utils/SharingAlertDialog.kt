package com.galrotra.galrotra.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.galrotra.galrotra.sharing.presentation.composables.SharingAlertConfig

/** The sharing alert [config]: its title, its description (with its argument) and its buttons. */
fun Context.showAlertDialog(config: SharingAlertConfig): AlertDialog = showAlertDialog(
    getString(config.title),
    config.descriptionArgument?.let { getString(config.description, getString(it)) } ?: getString(config.description),
    config.confirmButton,
    config.dismissButton,
)
