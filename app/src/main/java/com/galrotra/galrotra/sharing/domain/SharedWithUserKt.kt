/*
 * Builds two-character initials, using '-' for a missing or empty name, so first name "Ann" with
 * no last name gives "A-".
 */
package com.galrotra.galrotra.sharing.domain

val SharedWithUser.initials: String get() = listOf(firstName, lastName).map { it?.firstOrNull() ?: '-' }.joinToString("")
