package com.galrotra.galrotra.account

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped trial counts; used stays private, and only remaining can be read from outside.
 */
class Trial {
    @SerializedName("used")
    private var used = 0

    @SerializedName("remaining")
    var remaining = 0
        private set
}
