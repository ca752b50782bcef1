/*
 * Checked I/O error, built from only a message or only a cause.
 */
package com.galrotra.core.network

import java.io.IOException

class ConnectionException : IOException {
    constructor(message: String) : super(message, null)
    constructor(cause: Exception) : super(null, cause)
}
