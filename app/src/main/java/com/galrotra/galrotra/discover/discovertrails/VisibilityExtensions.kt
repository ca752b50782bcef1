package com.galrotra.galrotra.discover.discovertrails

import android.view.View

/** A view's visibility: visible when true, else gone. */
fun Boolean.toVisibleOrGone(): Int = if (this) View.VISIBLE else View.GONE
