package com.galrotra.galrotra.search

/**
 * The kind of search the user ran, as the search events report it.
 */
@JvmInline
value class SearchType(val value: String)
