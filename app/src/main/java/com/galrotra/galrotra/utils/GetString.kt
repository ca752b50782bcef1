package com.galrotra.galrotra.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * A string resource of the application a view model belongs to, formatted with the arguments.
 */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    getApplication<Application>().getString(resId, *formatArgs)

/**
 * A string resource read through the context of the view a holder shows.
 */
fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    itemView.context.getString(resId, *formatArgs)
