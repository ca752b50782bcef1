package com.galrotra.galrotra.account

/**
 * The signed-in user's account details: names and email.
 */
data class AccountInfo(
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
) {
    /** First and last name with a space between, leaving out the missing ones. */
    val combinedName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
