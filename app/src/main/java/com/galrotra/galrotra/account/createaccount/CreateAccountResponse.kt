package com.galrotra.galrotra.account.createaccount

/** The REST API's answer to a new (or guest) account, handed to the screen's host. */
class CreateAccountResponse
