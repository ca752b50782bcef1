package com.galrotra.galrotra.account.profile

/**
 * What the profile editor opens to: the profile photo, or a name or email the account lacks.
 */
enum class EditProfileIntentKey {
    EDIT_PROFILE_PHOTO,
    ADD_NAME,
    ADD_EMAIL,
}
