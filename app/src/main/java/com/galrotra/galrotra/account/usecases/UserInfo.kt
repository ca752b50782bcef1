/*
 * Builds a user record from a UserDto or a Viewer, where the DTO's and viewer's name becomes
 * fullName. A null DTO gives the default record: an empty id and null fields.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.identity.user.UserDto
import com.galrotra.galrotra.account.Viewer

data class UserInfo(
    val userId: String = "",
    val email: String? = null,
    val fullName: String? = null,
) {
    companion object {
        fun fromUserDto(userDto: UserDto?): UserInfo = userDto?.let { UserInfo(userDto.userId, userDto.email, userDto.name) } ?: UserInfo()
        fun fromViewer(viewer: Viewer): UserInfo = UserInfo(viewer.userId, viewer.email, viewer.name)
    }
}
