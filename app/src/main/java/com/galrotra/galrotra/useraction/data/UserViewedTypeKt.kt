/*
 * Looks up a UserViewedType by exact, case-sensitive name, returning null for unknown names where
 * valueOf would throw.
 */
package com.galrotra.galrotra.useraction.data

fun String.toUserViewedType(): UserViewedType? = UserViewedType.entries.firstOrNull { it.name == this }
