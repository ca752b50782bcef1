/*
 * Holds an optional type name and id, either of which may be null.
 */
package com.galrotra.galrotra.search

data class About(val typeName: String?, val id: String?)
