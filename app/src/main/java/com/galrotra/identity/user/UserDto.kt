package com.galrotra.identity.user

/** The signed-in user, as the ID token's claims describe them. */
data class UserDto(
    val userId: String,
    val email: String?,
    val name: String?,
    val accessState: AccessState?,
    private val employee: Boolean,
) {
    fun isEmployee(): Boolean = employee
}
