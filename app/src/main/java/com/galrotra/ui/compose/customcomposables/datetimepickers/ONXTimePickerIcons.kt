package com.galrotra.ui.compose.customcomposables.datetimepickers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The time field's icon, at its start or its end. It is the date field's icon: the design
 * system's resources and the core icon set have no clock.
 */
val ONXTimePickerLeadingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) }

val ONXTimePickerTrailingIcon: @Composable () -> Unit = ONXTimePickerLeadingIcon
