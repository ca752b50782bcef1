package com.galrotra.common

import androidx.annotation.StringRes
import com.galrotra.galrotra.common.StringResource

/** The string resource wrapper of `com.galrotra.galrotra.common`, for a resource id given as the argument. */
fun asStringWrapper(@StringRes resourceId: Int): StringResource = StringResource(resourceId)
