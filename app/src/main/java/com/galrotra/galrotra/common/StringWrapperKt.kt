@file:JvmName("StringWrapperKt")

package com.galrotra.galrotra.common

import androidx.annotation.StringRes

/**
 * Some convenience functions to turn physical string values/resources into their corresponding
 * string wrapper type.
 */

fun String.wrap() = ActualString(this)
/**
 * Wraps the resource id without resolving it; lookup waits until value(context).
 */
fun asStringWrapper(@StringRes resourceId: Int) = StringResource(resourceId)

/**
 * The same for a resource id written first, as `R.string.x.asStringWrapper()`.
 */
@JvmName("asStringWrapperOf")
fun @receiver:StringRes Int.asStringWrapper() = StringResource(this)
