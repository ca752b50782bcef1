package com.galrotra.common

import androidx.annotation.StringRes

/** The app's plain string wrapper, under the name the common layer's callers import. */
typealias ActualString = com.galrotra.galrotra.common.ActualString

/** The app's string wrapper, under the name the common layer's callers import. */
typealias StringWrapper = com.galrotra.galrotra.common.StringWrapper

/** The text as the app's plain string wrapper. */
fun String.wrap(): StringWrapper = ActualString(this)

/** The app's string resource wrapper, under the name the common layer's callers import. */
typealias StringResource = com.galrotra.galrotra.common.StringResource

/** The string resource wrapper of `com.galrotra.galrotra.common`, under the common layer's name. */
fun @receiver:StringRes Int.asStringWrapper(): StringResource = StringResource(this)

/** The string resource and label wrappers of `com.galrotra.galrotra.common`, under the common layer's names. */
typealias StringWrapperAsArg = com.galrotra.galrotra.common.StringWrapperAsArg
typealias StringResourceLabel = com.galrotra.galrotra.common.StringResourceLabel
