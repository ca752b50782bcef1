package com.galrotra.galrotra.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

/** This text with its first letter in upper case: "premium" gives "Premium". */
fun String.capitalizeFirstLetter(): String = replaceFirstChar { it.titlecase() }

/** This text parsed as a JSON object; throws if it is no JSON object. */
fun String.toJsonObject(): JsonObject = JsonParser.parseString(this).asJsonObject

/** This JSON text as a request body of type application/json. */
fun String.toJsonRequestBody(): RequestBody = toRequestBody(JSON_MEDIA_TYPE)

/** This JSON as a request body of type application/json. */
fun JsonElement.toRequestBody(): RequestBody = toString().toJsonRequestBody()

/** These lines as one text, each line after a bullet. */
fun List<String>.toBulletedList(context: Context): CharSequence {
    val gap = 8.dpToPixels(context)
    val builder = SpannableStringBuilder()
    forEachIndexed { index, line ->
        val start = builder.length
        builder.append(line)
        if (index < lastIndex) builder.append("\n")
        builder.setSpan(BulletSpan(gap), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
