/*
 * Converts Refund objects to and from JSON objects with Moshi, mapping the JSON keys "charge" and
 * "paymentIntent" to the chargeId and paymentIntentId properties. fromJson reads the seventeen
 * keys in any order into nullable locals and treats only "id" as required. It tracks in mask0
 * whether "paymentMethodDetails" appeared, and that bit decides between a direct constructor call
 * and a reflected defaults constructor cached in constructorRef. toJson emits all seventeen keys
 * in the same order as the options table.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefundJsonAdapter(moshi: Moshi) : JsonAdapter<Refund>() {
  /**
   * Case numbers in fromJson are positions in this list, from 0 for "id" to 16 for
   * "paymentMethodDetails". Inserting or reordering a name shifts every later case.
   */
  private val options = JsonReader.Options.of("id", "amount", "charge", "currency", "description",
      "metadata", "paymentIntent", "reason", "created", "status", "balanceTransaction",
      "failureBalanceTransaction", "failureReason", "receiptNumber", "sourceTransferReversal",
      "transferReversal", "paymentMethodDetails")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A boxed Long adapter, so a JSON null for "amount" or "created" yields null without an error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "amount")

  /**
   * One adapter serves all twelve nullable string keys, from "charge" to "transferReversal", for
   * both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chargeId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "metadata")

  private val nullablePaymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails?> =
      moshi.adapter(PaymentMethodDetails::class.java, emptySet(), "paymentMethodDetails")

  @Volatile
  private var constructorRef: Constructor<Refund>? = null

  /**
   * 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Refund" + 1 for ")".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Refund").append(')')
    }

  override fun fromJson(reader: JsonReader): Refund {
    var id: String? = null
    var amount: Long? = null
    var chargeId: String? = null
    var currency: String? = null
    var description: String? = null
    var metadata: Map<String, String>? = null
    var paymentIntentId: String? = null
    var reason: String? = null
    var created: Long? = null
    var status: String? = null
    var balanceTransaction: String? = null
    var failureBalanceTransaction: String? = null
    var failureReason: String? = null
    var receiptNumber: String? = null
    var sourceTransferReversal: String? = null
    var transferReversal: String? = null
    var paymentMethodDetails: PaymentMethodDetails? = null
    // All bits start set. Only the "paymentMethodDetails" case clears one, bit 16 (0x10000, the
    // seventeenth constructor parameter). Reading any other key leaves mask0 unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value of an unlisted key keeps the reader aligned on
          // the next name, so extra keys do not stop parsing.
          reader.skipValue()
        }
        0 -> {
          // "id" is the only non-null property: a JSON null throws here, and an absent key throws
          // at construction.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> {
          amount = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          chargeId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          currency = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          metadata = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        6 -> {
          paymentIntentId = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          reason = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          created = nullableLongAdapter.fromJson(reader)
        }
        9 -> {
          status = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          balanceTransaction = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          failureBalanceTransaction = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          failureReason = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          receiptNumber = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          sourceTransferReversal = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          transferReversal = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          paymentMethodDetails = nullablePaymentMethodDetailsAdapter.fromJson(reader)
          // Clearing bit 16 records that the key was present, even when its value was JSON null.
          mask0 = mask0 and 0x10000.inv()
        }
        else -> {
          // Unknown name, ignore it.
        }
      }
    }
    reader.endObject()

    // -0x10001 is ~0x10000, with every bit set except 16, so the direct call happens exactly when
    // "paymentMethodDetails" appeared. For example, a body with only "id" and "amount" keeps mask0
    // at -1 and takes the reflective branch.
    return if (mask0 == -0x10001) {
      Refund(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          amount = amount,
          chargeId = chargeId,
          currency = currency,
          description = description,
          metadata = metadata,
          paymentIntentId = paymentIntentId,
          reason = reason,
          created = created,
          status = status,
          balanceTransaction = balanceTransaction,
          failureBalanceTransaction = failureBalanceTransaction,
          failureReason = failureReason,
          receiptNumber = receiptNumber,
          sourceTransferReversal = sourceTransferReversal,
          transferReversal = transferReversal,
          paymentMethodDetails = paymentMethodDetails)
    } else {
      // The seventeen property types in declaration order (boxed Long for amount and created),
      // then the int mask and the defaults marker. These must match Refund's constructor, or
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("DEPRECATION")
      val constructor = constructorRef ?: Refund::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Map::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, PaymentMethodDetails::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Values are passed positionally in the same order as the types above, followed by mask0 and
      // null for the marker parameter.
      constructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          amount,
          chargeId,
          currency,
          description,
          metadata,
          paymentIntentId,
          reason,
          created,
          status,
          balanceTransaction,
          failureBalanceTransaction,
          failureReason,
          receiptNumber,
          sourceTransferReversal,
          transferReversal,
          paymentMethodDetails,
          mask0,
          null)
    }
  }

  /**
   * Null is rejected rather than written. Callers that need null output wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Refund?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key names match the options table, including "charge" and "paymentIntent" for the Id
    // properties, so toJson output parses back through fromJson.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    // Null properties are still named here. The writer either emits null or drops the pair,
    // according to its serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.amount)
    writer.name("charge")
    nullableStringAdapter.toJson(writer, value_.chargeId)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.name("paymentIntent")
    nullableStringAdapter.toJson(writer, value_.paymentIntentId)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("created")
    nullableLongAdapter.toJson(writer, value_.created)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("balanceTransaction")
    nullableStringAdapter.toJson(writer, value_.balanceTransaction)
    writer.name("failureBalanceTransaction")
    nullableStringAdapter.toJson(writer, value_.failureBalanceTransaction)
    writer.name("failureReason")
    nullableStringAdapter.toJson(writer, value_.failureReason)
    writer.name("receiptNumber")
    nullableStringAdapter.toJson(writer, value_.receiptNumber)
    writer.name("sourceTransferReversal")
    nullableStringAdapter.toJson(writer, value_.sourceTransferReversal)
    writer.name("transferReversal")
    nullableStringAdapter.toJson(writer, value_.transferReversal)
    // Written last, matching its position 16 in the options table. Reading does not depend on this
    // order, since selectName matches by name.
    writer.name("paymentMethodDetails")
    nullablePaymentMethodDetailsAdapter.toJson(writer, value_.paymentMethodDetails)
    writer.endObject()
  }
}
