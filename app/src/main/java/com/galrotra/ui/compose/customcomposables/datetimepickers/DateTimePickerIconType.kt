package com.galrotra.ui.compose.customcomposables.datetimepickers

/** Where a date or time field shows its icon, if at all. */
enum class DateTimePickerIconType {
    LEADING,
    TRAILING,
    NONE,
}
