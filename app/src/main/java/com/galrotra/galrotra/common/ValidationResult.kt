/*
 * Pass or fail outcome of a validation, carrying the failure text either as a string or as a
 * string resource id.
 */
package com.galrotra.galrotra.common

import androidx.annotation.StringRes

data class ValidationResult(val succeeded: Boolean, val errorMessage: String?, val errorMessageId: Int?) {
    constructor(succeeded: Boolean) : this(succeeded, null, null)

    /**
     * Only the primary constructor sets errorMessage; both secondary constructors leave it null.
     */
    constructor(succeeded: Boolean, @StringRes errorMessageId: Int) : this(succeeded, null, errorMessageId)

    val failed: Boolean
        get() = succeeded.not()

    companion object {
        fun succeeded() = ValidationResult(true)
        fun failed(@StringRes errorId: Int) = ValidationResult(false, errorId)
    }
}
