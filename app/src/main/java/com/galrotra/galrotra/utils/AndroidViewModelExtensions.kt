package com.galrotra.galrotra.utils

import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * The application context a view model belongs to.
 */
fun AndroidViewModel.getContext(): Context = getApplication()
