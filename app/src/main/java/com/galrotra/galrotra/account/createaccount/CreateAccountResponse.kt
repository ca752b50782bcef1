package com.galrotra.galrotra.account.createaccount

import com.galrotra.galrotra.account.Token

/** The REST API's answer to a new (or guest) account, handed to the screen's host: its login token. */
class CreateAccountResponse : Token()
