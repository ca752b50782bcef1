/*
 * Gson-mapped holder of a JSON token string that outside code can read but not set.
 */
package com.galrotra.galrotra.account

import com.google.gson.annotations.SerializedName

open class Token {
    @SerializedName("token")
    var token: String? = null
        private set
}
