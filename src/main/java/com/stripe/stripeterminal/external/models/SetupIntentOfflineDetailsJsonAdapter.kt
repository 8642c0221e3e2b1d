/*
 * Converts SetupIntentOfflineDetails to and from JSON with Moshi, treating storedAt as required
 * and id, cardPresentDetails and requiresUpload as optional constructor parameters with defaults.
 * As keys are read, fromJson clears one bit in mask0 for each optional parameter found. When all
 * three were present, it calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor by reflection, passing the mask so that the unread parameters take their defaults.
 * "amountDetails" is accepted on input but discarded, and toJson never writes it.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class SetupIntentOfflineDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetupIntentOfflineDetails>() {

    /**
     * The index of each name drives the when branches in fromJson. "amountDetails" sits at index 3
     * only so that its value can be recognised and skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "storedAt",
            "cardPresentDetails",
            "amountDetails",
            "requiresUpload",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Non-null Date adapter. It is looked up when this adapter is constructed, so the Moshi
     * instance must already be able to supply one.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter<Date>(Date::class.java, emptySet(), "storedAt")

    private val nullableOfflineCardPresentDetailsAdapter: JsonAdapter<OfflineCardPresentDetails?> =
        moshi.adapter<OfflineCardPresentDetails?>(
            OfflineCardPresentDetails::class.java,
            emptySet(),
            "cardPresentDetails",
        )

    /**
     * Uses the primitive boolean type. A JSON null still reaches the explicit null check in
     * fromJson and is rejected there.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "requiresUpload")
    @Volatile
    private var constructorRef: Constructor<SetupIntentOfflineDetails>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SetupIntentOfflineDetails").append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SetupIntentOfflineDetails {
        var id: String? = null
        var storedAt: Date? = null
        var cardPresentDetails: OfflineCardPresentDetails? = null
        // This is a placeholder. While bit 3 of `mask0` stays set, the defaults constructor
        // ignores it.
        var requiresUpload: Boolean? = false
        // All bits start set. Each optional parameter that is read clears its bit: id is bit 0,
        // cardPresentDetails bit 2 and requiresUpload bit 3. A set bit asks the synthetic
        // constructor for that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 to mark id as supplied, even when its JSON value is null; for
                    // example, -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    storedAt = dateAdapter.fromJson(reader)
                    if (storedAt == null) {
                        // A null storedAt is rejected as soon as it is read, since the field has
                        // no default and is non-null.
                        throw Util.unexpectedNull("storedAt", "storedAt", reader)
                    }
                }
                2 -> {
                    cardPresentDetails = nullableOfflineCardPresentDetailsAdapter.fromJson(reader)
                    // Clears bit 2 to mark cardPresentDetails as supplied, even when its value is
                    // null.
                    mask0 = mask0 and 0x00000004.inv()
                }
                // `amountDetails` has no constructor parameter; its value is skipped.
                3 -> reader.skipValue()
                4 -> {
                    requiresUpload = booleanAdapter.fromJson(reader)
                    if (requiresUpload == null) {
                        throw Util.unexpectedNull("requiresUpload", "requiresUpload", reader)
                    }
                    // Bit 3 is cleared only after the non-null check, so a cleared bit means
                    // requiresUpload holds a value that was actually read.
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        // Worked case: JSON with only "id" and "storedAt" leaves mask0 at 0xfffffffe. That does
        // not equal 0xfffffff2, so the reflective branch runs, and cardPresentDetails and
        // requiresUpload get their defaults.
        reader.endObject()
        // 0xfffffff2 is -1 with bits 0, 2 and 3 cleared.
        if (mask0 == 0xfffffff2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (storedAt == null) {
                // A missing storedAt is reported in both branches, because the defaults mask does
                // not cover it.
                throw Util.missingProperty("storedAt", "storedAt", reader)
            }
            return SetupIntentOfflineDetails(
                id = id,
                storedAt = storedAt,
                cardPresentDetails = cardPresentDetails,
                requiresUpload = requiresUpload!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SetupIntentOfflineDetails> =
                this.constructorRef
                    ?: SetupIntentOfflineDetails::class.java.getDeclaredConstructor(
                            String::class.java,
                            Date::class.java,
                            OfflineCardPresentDetails::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                        .also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. The requiresUpload placeholder is passed when bit 3 is set, and
            // the constructor ignores it.
            return localConstructor
                .newInstance(
                    /* id = */ id,
                    /* storedAt = */ (storedAt ?: throw Util.missingProperty("storedAt", "storedAt", reader)),
                    /* cardPresentDetails = */ cardPresentDetails,
                    /* requiresUpload = */ requiresUpload,
                    /* mask0 = */ mask0,
                    /* constructor marker = */ null,
                )
        }
    }

    /**
     * Writes four keys only; because "amountDetails" is omitted, a JSON to object to JSON round
     * trip drops that key.
     */
    override fun toJson(writer: JsonWriter, value: SetupIntentOfflineDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("storedAt")
        dateAdapter.toJson(writer, value.storedAt)
        writer.name("cardPresentDetails")
        nullableOfflineCardPresentDetailsAdapter.toJson(writer, value.cardPresentDetails)
        writer.name("requiresUpload")
        booleanAdapter.toJson(writer, value.requiresUpload)
        writer.endObject()
    }
}
