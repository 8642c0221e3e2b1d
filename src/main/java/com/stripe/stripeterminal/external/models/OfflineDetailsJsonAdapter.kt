/*
 * Converts OfflineDetails values to and from JSON objects with five named fields, using one Moshi
 * adapter per field type. fromJson reads the keys in any order and skips unknown ones. It tracks
 * which defaultable fields appeared in a bitmask, then builds the object with the primary
 * constructor or a mask-taking constructor found by reflection and cached. storedAt is required:
 * an explicit null fails while reading and an absent key fails after endObject. toJson always
 * writes all five names in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Moshi [JsonAdapter] to serialize/deserialize [OfflineDetails] instances.
 */
class OfflineDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineDetails>() {

  /**
   * The position of each name is the index selectName returns and the when branches below test.
   */
  private val options = JsonReader.Options.of(
    "id",
    "storedAt",
    "cardPresentDetails",
    "amountDetails",
    "requiresUpload"
  )
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
  /**
   * Typed as nullable so that a JSON null reaches the ?: checks in fromJson instead of being
   * rejected inside the adapter.
   */
  private val dateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "storedAt")
  private val nullableOfflineCardPresentDetailsAdapter =
    moshi.adapter<OfflineCardPresentDetails?>(
      OfflineCardPresentDetails::class.java,
      emptySet(),
      "cardPresentDetails"
    )
  private val nullableAmountDetailsAdapter =
    moshi.adapter<AmountDetails?>(AmountDetails::class.java, emptySet(), "amountDetails")
  private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "requiresUpload")

  @Volatile private var constructorRef: Constructor<OfflineDetails>? = null

  override fun fromJson(reader: JsonReader): OfflineDetails? {
    var id: String? = null
    var storedAt: Date? = null
    var cardPresentDetails: OfflineCardPresentDetails? = null
    var amountDetails: AmountDetails? = null
    // This false is used only when the key is absent; in that case bit 4 stays set and the mask
    // constructor applies the class's own default instead.
    var requiresUpload = false
    // A set bit means the parameter at that position takes its default. Bit 1 (storedAt) is never
    // cleared because storedAt has no default and must be present.
    var flags = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          flags = flags and 1.inv()
        }
        // No bit is cleared for storedAt because it has no default, and a null or missing value is
        // an error.
        1 -> storedAt = dateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("storedAt", "storedAt", reader)
        2 -> {
          cardPresentDetails = nullableOfflineCardPresentDetailsAdapter.fromJson(reader)
          flags = flags and 4.inv()
        }
        3 -> {
          amountDetails = nullableAmountDetailsAdapter.fromJson(reader)
          flags = flags and 8.inv()
        }
        4 -> {
          requiresUpload = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requiresUpload", "requiresUpload", reader)
          flags = flags and 0x10.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -30 is -1 with bits 0, 2, 3 and 4 cleared (1+4+8+16 = 29 subtracted), so every defaultable
    // field was present. An object with only id and storedAt leaves flags at -2, so
    // cardPresentDetails, amountDetails and requiresUpload take their defaults.
    if (flags == -30) {
      return OfflineDetails(
        id,
        storedAt ?: throw Util.missingProperty("storedAt", "storedAt", reader),
        cardPresentDetails,
        amountDetails,
        requiresUpload
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types must be the five properties in declaration order, then the int mask,
        // then the marker type; the trailing null in newInstance fills that marker slot.
        localConstructor = OfflineDetails::class.java.getDeclaredConstructor(
          String::class.java,
          Date::class.java,
          OfflineCardPresentDetails::class.java,
          AmountDetails::class.java,
          Boolean::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorRef = localConstructor
      }
      return localConstructor?.newInstance(
        id,
        storedAt ?: throw Util.missingProperty("storedAt", "storedAt", reader),
        cardPresentDetails,
        amountDetails,
        requiresUpload,
        flags,
        null
      )
    }
  }

  /**
   * Nulls are handed to the nullable adapters, but a null OfflineDetails is rejected unless the
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: OfflineDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("storedAt")
    dateAdapter.toJson(writer, value.storedAt)
    writer.name("cardPresentDetails")
    nullableOfflineCardPresentDetailsAdapter.toJson(
      writer,
      value.cardPresentDetails
    )
    writer.name("amountDetails")
    nullableAmountDetailsAdapter.toJson(writer, value.amountDetails)
    writer.name("requiresUpload")
    booleanAdapter.toJson(writer, value.requiresUpload)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append("GeneratedJsonAdapter").append("(").append("OfflineDetails").append(")")
    return sb.toString()
  }
}
