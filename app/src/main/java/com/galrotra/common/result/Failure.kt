/*
 * A failed result carrying its cause; a plain message becomes an Exception.
 */
package com.galrotra.common.result

data class Failure<out T>(val error: Throwable) : ONXResult<T>() {
    constructor(message: String) : this(Exception(message))
}
