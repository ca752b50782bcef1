package com.galrotra.galrotra.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * A string resource of the view model's application, formatted with [formatArgs] when there are
 * any (a template read without them stays as it is, for its caller to format).
 */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) getApplication<Application>().getString(resId)
    else getApplication<Application>().getString(resId, *formatArgs)
