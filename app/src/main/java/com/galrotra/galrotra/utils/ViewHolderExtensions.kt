package com.galrotra.galrotra.utils

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/** A string resource of the context the holder's view is in, formatted with [formatArgs]. */
fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    itemView.context.getString(resId, *formatArgs)
