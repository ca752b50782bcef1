package com.galrotra.common.utils

import org.json.JSONObject

/** The string under [name], or null when the object has no such key or holds null there. */
fun JSONObject.getStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) getString(name) else null
