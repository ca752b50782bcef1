package com.galrotra.galrotra.retrofit.response

/** The REST API's answer to a sign-in, handed to the screen's host; nothing reads its fields. */
class LoginResponse
