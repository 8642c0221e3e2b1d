/*
 * Converts a WeChat Pay QR-code display object to and from a JSON object of five string fields
 * using Moshi. Reading walks the object key by key and matches each name against a fixed option
 * table. It fills local variables and builds the object only after the closing brace. Writing
 * emits all five keys in a fixed order through one shared String adapter.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WechatPayDisplayQrCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatPayDisplayQrCode>() {
    /**
     * selectName returns the position of a key in this list, so the numbered when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "hostedInstructionsUrl", "imageDataUrl", "imageUrlPng", "imageUrlSvg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "data")

    /**
     * Capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WechatPayDisplayQrCode").append(')')
    }

    override fun fromJson(reader: JsonReader): WechatPayDisplayQrCode {
        // Null here means the key hasn't been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var data: String? = null
        var hostedInstructionsUrl: String? = null
        var imageDataUrl: String? = null
        var imageUrlPng: String? = null
        var imageUrlSvg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, while a key that never
                // appears is reported later as a missing property.
                0 -> data = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                1 -> hostedInstructionsUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("hostedInstructionsUrl", "hostedInstructionsUrl", reader)
                2 -> imageDataUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageDataUrl", "imageDataUrl", reader)
                3 -> imageUrlPng = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageUrlPng", "imageUrlPng", reader)
                4 -> imageUrlSvg = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageUrlSvg", "imageUrlSvg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be consumed here, or the next pass would read the value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required; the first absent one, checked in this argument order, raises
        // missingProperty.
        return WechatPayDisplayQrCode(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            hostedInstructionsUrl = hostedInstructionsUrl ?: throw
                Util.missingProperty("hostedInstructionsUrl", "hostedInstructionsUrl", reader),
            imageDataUrl = imageDataUrl ?: throw Util.missingProperty("imageDataUrl",
                "imageDataUrl", reader),
            imageUrlPng = imageUrlPng ?: throw Util.missingProperty("imageUrlPng", "imageUrlPng",
                reader),
            imageUrlSvg = imageUrlSvg ?: throw Util.missingProperty("imageUrlSvg", "imageUrlSvg",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WechatPayDisplayQrCode?) {
        // A null object is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("hostedInstructionsUrl")
        stringAdapter.toJson(writer, value_.hostedInstructionsUrl)
        writer.name("imageDataUrl")
        stringAdapter.toJson(writer, value_.imageDataUrl)
        writer.name("imageUrlPng")
        stringAdapter.toJson(writer, value_.imageUrlPng)
        writer.name("imageUrlSvg")
        stringAdapter.toJson(writer, value_.imageUrlSvg)
        writer.endObject()
    }
}
