/*
 * Holds user account details; the email is private to the class.
 */
package com.galrotra.galrotra.account.usecases

import java.io.File

data class UserAccountInfo(
    val userId: String,
    val fullName: String,
    private val email: String?,
    val profilePicture: File?,
)
