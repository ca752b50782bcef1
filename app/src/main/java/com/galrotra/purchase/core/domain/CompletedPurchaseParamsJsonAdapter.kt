/*
 * Reads and writes CompletedPurchaseParams as a JSON object with six snake_case keys, each mapped
 * to one constructor parameter. fromJson keeps one nullable local per key and fills it as keys
 * arrive, in any order, skipping unknown keys. Only after endObject does it check that all six
 * were present, so a partial object fails as a whole instead of getting defaults. toJson writes
 * the keys in declaration order. The four String fields share one adapter and the two flags share
 * another.
 */
package com.galrotra.purchase.core.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompletedPurchaseParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompletedPurchaseParams>() {
    /**
     * Positions 0 to 5 are the when branches in fromJson. To add a key, append it here and add a
     * branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchase_token",
        "product_code", "package_name", "order_id", "receipt_upload", "trial_autosubscribe_enabled")

    /**
     * Serves all four String fields; a JSON null for any of them reaches the unexpectedNull throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "purchaseToken")

    /**
     * This adapter is for the primitive boolean, so it reads true or false, and an explicit null
     * is rejected while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        setOf(), "receiptUpload")

    /**
     * The capacity is exact: 21 characters of prefix, 23 of the class name and 1 closing
     * parenthesis make 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompletedPurchaseParams").append(')')
    }

    override fun fromJson(reader: JsonReader): CompletedPurchaseParams {
        // Null here means the key has not been seen yet, which is why even the Boolean locals are
        // nullable.
        var purchaseToken: String? = null
        var productCode: String? = null
        var packageName: String? = null
        var orderId: String? = null
        var receiptUpload: Boolean? = null
        var trialAutosubscribeEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so an unknown key with a
                    // structured value cannot derail the loop.
                    reader.skipValue()
                }
                0 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchaseToken", "purchase_token", reader)
                1 -> productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productCode", "product_code", reader)
                2 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packageName", "package_name", reader)
                3 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId", "order_id", reader)
                4 -> receiptUpload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiptUpload", "receipt_upload", reader)
                5 -> trialAutosubscribeEnabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trialAutosubscribeEnabled", "trial_autosubscribe_enabled", reader)
            }
        }
        reader.endObject()
        // Each missing key throws with both the property name and its JSON key. For example, an
        // object without "order_id" fails on orderId even if the other five keys were read.
        return CompletedPurchaseParams(
            purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                    "purchase_token", reader),
            productCode = productCode ?: throw Util.missingProperty("productCode", "product_code",
                    reader),
            packageName = packageName ?: throw Util.missingProperty("packageName", "package_name",
                    reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            receiptUpload = receiptUpload ?: throw Util.missingProperty("receiptUpload",
                    "receipt_upload", reader),
            trialAutosubscribeEnabled = trialAutosubscribeEnabled ?: throw
                    Util.missingProperty("trialAutosubscribeEnabled", "trial_autosubscribe_enabled", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: CompletedPurchaseParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, because none of the fields is nullable.
        writer.beginObject()
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("product_code")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("receipt_upload")
        booleanAdapter.toJson(writer, value_.receiptUpload)
        writer.name("trial_autosubscribe_enabled")
        booleanAdapter.toJson(writer, value_.trialAutosubscribeEnabled)
        writer.endObject()
    }
}
