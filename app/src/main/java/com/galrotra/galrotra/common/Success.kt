/*
 * Success case of ONXResult, holding a non-null value of type T.
 */
package com.galrotra.galrotra.common

data class Success<T : Any>(val value: T) : ONXResult<T>()
