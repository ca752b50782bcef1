package com.galrotra.galrotra.retrofit.response

/** The REST API's answer to a guest account's update, handed to the screen's host. */
class APIUpdateUserResponse
