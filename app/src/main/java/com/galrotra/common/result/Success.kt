/*
 * A finished result whose value may itself be null.
 */
package com.galrotra.common.result

data class Success<out T>(val value: T?) : ONXResult<T>()
