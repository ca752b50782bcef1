package com.galrotra.galrotra.utils

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * The application context a view model belongs to.
 */
fun AndroidViewModel.getContext(): Context = getApplication()

/** A string resource of the view model's application, formatted with [formatArgs]. */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    getApplication<Application>().getString(resId, *formatArgs)
