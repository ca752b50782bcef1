package com.galrotra.galrotra.utils

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * The application context a view model belongs to.
 */
fun AndroidViewModel.getContext(): Context = getApplication()

/**
 * A string resource of the view model's application, formatted with [formatArgs] when there are
 * any (a template read without them stays as it is, for its caller to format).
 */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) getApplication<Application>().getString(resId)
    else getApplication<Application>().getString(resId, *formatArgs)
