/*
 * Converts Surcharge to and from a JSON object with two required, non-null fields: "maximumAmount"
 * as a Long and "status" as a String. Reading skips unknown keys and rejects both an explicit null
 * and an absent key for either field. Writing emits both keys in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurchargeJsonAdapter(moshi: Moshi) : JsonAdapter<Surcharge>() {

    /**
     * Index 0 is "maximumAmount" and index 1 is "status", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maximumAmount", "status")

    /**
     * A non-null Long adapter. A JSON null therefore reaches the explicit null check in fromJson
     * and fails there.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "maximumAmount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Surcharge").append(')')
    }

    /**
     * A repeated key keeps its last value, and any key besides these two is skipped together with
     * its value.
     */
    override fun fromJson(reader: JsonReader): Surcharge {
        var maximumAmount: Long? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maximumAmount = longAdapter.fromJson(reader)
                    if (maximumAmount == null) {
                        throw Util.unexpectedNull("maximumAmount", "maximumAmount", reader)
                    }
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        // After the object closes, the absence checks run in order, so when both keys are missing,
        // "maximumAmount" is the one reported.
        if (maximumAmount == null) {
            throw Util.missingProperty("maximumAmount", "maximumAmount", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        // The arguments are positional: maximumAmount first, then status.
        return Surcharge(maximumAmount, status)
    }

    /**
     * A null Surcharge is refused; wrap with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Surcharge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maximumAmount")
        longAdapter.toJson(writer, value_.maximumAmount)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
