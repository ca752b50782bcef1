/*
 * Unchecked API error, built from a message or a causing exception.
 */
package com.galrotra.core.network

open class ApiException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Exception) : super(cause)
}
