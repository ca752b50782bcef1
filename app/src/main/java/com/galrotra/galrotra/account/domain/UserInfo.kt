package com.galrotra.galrotra.account.domain

/**
 * The signed-in user's id, email and name under the name the domain layer imports: the use
 * cases' class.
 */
typealias UserInfo = com.galrotra.galrotra.account.usecases.UserInfo
