package com.galrotra.galrotra.account

/** The older sign-in value props: the props listed on the sign-in screen and its button texts. */
data class SignInValueProps(
    val list: List<String>,
    val addFriction: Boolean,
    val createAccountCTA: String? = null,
)
