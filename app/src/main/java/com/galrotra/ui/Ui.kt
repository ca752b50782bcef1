/*
 * Wraps a root View; the extensions read its Context and Resources from that view on every access.
 */
package com.galrotra.ui

import android.content.Context
import android.content.res.Resources
import android.view.View

interface Ui {
    val view: View
}

val Ui.context: Context get() = view.context
val Ui.resources: Resources get() = view.context.resources
