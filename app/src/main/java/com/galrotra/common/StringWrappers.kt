package com.galrotra.common

import androidx.annotation.StringRes
import com.galrotra.galrotra.common.StringResource

/** The app's plain string wrapper, under the name the common layer's callers import. */
typealias ActualString = com.galrotra.galrotra.common.ActualString

/** The string resource wrapper of `com.galrotra.galrotra.common`, under the common layer's name. */
fun @receiver:StringRes Int.asStringWrapper(): StringResource = StringResource(this)

/** The string resource and label wrappers of `com.galrotra.galrotra.common`, under the common layer's names. */
typealias StringWrapperAsArg = com.galrotra.galrotra.common.StringWrapperAsArg
typealias StringResourceLabel = com.galrotra.galrotra.common.StringResourceLabel
