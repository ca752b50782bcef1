package com.galrotra.galrotra.activitydetails.ui.state

/**
 * The values that will show in the toolbar
 */
data class ActivityDetailsToolbar(
    val title: String,
    val subtitle: String?
)
