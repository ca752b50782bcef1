package com.galrotra.core.network.http

import android.content.SharedPreferences

/**
 * The consistency token is kept under the same key as the header that carries it.
 */
private const val CONSISTENCY_TOKEN_KEY = "onx-consistency-token"

fun getConsistencyToken(sharedPreferences: SharedPreferences): String? =
    sharedPreferences.getString(CONSISTENCY_TOKEN_KEY, null)

fun setConsistencyToken(sharedPreferences: SharedPreferences, consistencyToken: String) {
    sharedPreferences.edit().putString(CONSISTENCY_TOKEN_KEY, consistencyToken).commit()
}
