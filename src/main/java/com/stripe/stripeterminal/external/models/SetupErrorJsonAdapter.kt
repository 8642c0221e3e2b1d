/*
 * Converts SetupError to and from a JSON object with Moshi, reading through a name table whose
 * positions match the branches of the read loop. Only "type" is required and non-null; the other
 * seven fields are nullable and stay null when absent. Unknown names are skipped, so extra JSON
 * keys never cause a failure. Writing emits all eight names in a fixed order, with "type" last.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetupErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SetupError>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it: "code" is 0 and "type" is 7. Reordering or inserting a name here without
     * renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "declineCode",
            "docUrl",
            "message",
            "param",
            "paymentMethod",
            "paymentMethodType",
            "type",
        )

    /**
     * One nullable String adapter serves all six String fields; the "code" argument only labels
     * the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "code")

    /**
     * Nullable, so a JSON null or an absent "paymentMethod" both leave the field null without
     * error.
     */
    private val nullablePaymentMethodAdapter: JsonAdapter<PaymentMethod?> =
        moshi.adapter<PaymentMethod?>(PaymentMethod::class.java, emptySet(), "paymentMethod")

    /**
     * Typed non-null, and fromJson still checks its result, because a JSON null for "type" must be
     * rejected rather than passed on.
     */
    private val setupErrorTypeAdapter: JsonAdapter<SetupErrorType> =
        moshi.adapter<SetupErrorType>(SetupErrorType::class.java, emptySet(), "type")

    /**
     * The 32 is only a capacity hint and matches the length of "GeneratedJsonAdapter(SetupError)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SetupError").append(')')
    }

    /**
     * Each field starts null and takes the value of the last occurrence of its key, so a repeated
     * key overwrites the earlier value. For example, {"type": …, "extra": 1} yields only type,
     * with "extra" skipped and the other seven fields null.
     */
    override fun fromJson(reader: JsonReader): SetupError {
        var code: String? = null
        var declineCode: String? = null
        var docUrl: String? = null
        var message: String? = null
        var param: String? = null
        var paymentMethod: PaymentMethod? = null
        var paymentMethodType: String? = null
        var type: SetupErrorType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: the name has not been consumed when selectName
                    // returns -1, and skipValue also steps over nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> declineCode = nullableStringAdapter.fromJson(reader)
                2 -> docUrl = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> param = nullableStringAdapter.fromJson(reader)
                5 -> paymentMethod = nullablePaymentMethodAdapter.fromJson(reader)
                6 -> paymentMethodType = nullableStringAdapter.fromJson(reader)
                7 -> {
                    type = setupErrorTypeAdapter.fromJson(reader)
                    // An explicit null for "type" fails here, naming the field and the reader's
                    // path.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared at all, which is reported separately from an
        // explicit null.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return SetupError(
            code = code,
            declineCode = declineCode,
            docUrl = docUrl,
            message = message,
            param = param,
            paymentMethod = paymentMethod,
            paymentMethodType = paymentMethodType,
            type = type,
        )
    }

    /**
     * A null object is refused outright; a caller that needs to write null wraps this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SetupError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written before its value. Whether null values appear in the output is left
        // to the writer's null-serialization setting.
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("declineCode")
        nullableStringAdapter.toJson(writer, value_.declineCode)
        writer.name("docUrl")
        nullableStringAdapter.toJson(writer, value_.docUrl)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("param")
        nullableStringAdapter.toJson(writer, value_.param)
        writer.name("paymentMethod")
        nullablePaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentMethodType")
        nullableStringAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("type")
        setupErrorTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
