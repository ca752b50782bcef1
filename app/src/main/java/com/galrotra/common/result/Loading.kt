/*
 * A result still being fetched, holding neither value nor error.
 */
package com.galrotra.common.result

class Loading<out T> : ONXResult<T>()
