package com.galrotra.common.utils

import android.view.LayoutInflater
import android.view.ViewGroup

/** The inflater of this view group's context. */
fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** The same, as the property some callers read. */
val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
