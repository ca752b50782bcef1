package com.galrotra.galrotra.mygarage.photos

/**
 * A worker's input lacks the named parameter.
 */
class ParameterMissingException(parameter: String) : IllegalArgumentException("Missing worker parameter $parameter")

/**
 * Throws [exception]; lets a missing value end an expression.
 */
fun throwException(exception: Throwable): Nothing = throw exception
