package com.galrotra.galrotra.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * A string resource of the application a view model belongs to, as it stands (callers format it).
 */
fun AndroidViewModel.getString(@StringRes resId: Int): String =
    getApplication<Application>().getString(resId)

/**
 * A string resource read through the context of the view a holder shows, formatted with the
 * arguments when there are any.
 */
fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) itemView.context.getString(resId) else itemView.context.getString(resId, *formatArgs)
