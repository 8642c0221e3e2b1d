/*
 * Converts PaymentMethod objects to and from JSON objects with Moshi. The constructor builds one
 * delegate adapter per value type from the supplied Moshi, plus a name table whose positions fix
 * the case numbers in fromJson. fromJson reads keys in any order into locals and records in a bit
 * mask which optional keys appeared. It then calls the constructor directly, or, when some key was
 * absent, a reflected defaults-aware constructor cached in constructorRef. toJson writes every key
 * in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PaymentMethod].
 */
class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
  /**
   * selectName returns the position of a matched name, so 0 is "id" and 8 is "interacPresent".
   * Reordering these strings means renumbering the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "card", "cardPresent", "created", "customer", "livemode", "metadata", "type",
    "interacPresent"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id"
  )

  private val nullableCardDetailsAdapter: JsonAdapter<CardDetails?> = moshi.adapter(
    CardDetails::class.java, emptySet(), "cardDetails"
  )

  /**
   * Shared by the "cardPresent" and "interacPresent" keys, for both reading and writing.
   */
  private val nullableCardPresentDetailsAdapter: JsonAdapter<CardPresentDetails?> = moshi.adapter(
    CardPresentDetails::class.java, emptySet(), "cardPresentDetails"
  )

  /**
   * A primitive adapter, so fromJson turns a JSON null for "created" into an error instead of a
   * default value.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType, emptySet(), "created"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "customer"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType, emptySet(), "livemode"
  )

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
    Types.newParameterizedType(
        MutableMap::class.java, String::class.java, String::class.java
    ), emptySet(), "metadata"
  )

  @Volatile
  private var constructorRef: Constructor<PaymentMethod>? = null

  /**
   * Capacity 35 is exactly the length of "GeneratedJsonAdapter(PaymentMethod)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentMethod {
    var id: String? = null
    var cardDetails: CardDetails? = null
    var cardPresentDetails: CardPresentDetails? = null
    // created and livemode start non-null, and their cases below throw on JSON null, so the !! in
    // the all-present branch cannot fail.
    var created: Long? = 0L
    var customer: String? = null
    var livemode: Boolean? = false
    var metadata: Map<String, String>? = null
    var type: String? = null
    var interacPresentDetails: CardPresentDetails? = null
    // Every bit starts set. Bit n is cleared when constructor parameter n receives a JSON value,
    // with bits 1 to 8 covering "card" through "interacPresent". Bit 0 (id) is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before its value so the reader ends up positioned at the next
          // name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "id" fails here immediately, while an absent "id" is caught later by
          // missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> {
          cardDetails = nullableCardDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          cardPresentDetails = nullableCardPresentDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
              "created", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          customer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          livemode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livemode",
              "livemode", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          metadata = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          interacPresentDetails = nullableCardPresentDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> {
            // Unknown name, ignore it.
        }
      }
    }
    reader.endObject()
    // -0x1ff equals ~0x1fe, meaning bits 1 to 8 are all cleared: every optional key was present,
    // so the constructor is called directly. For example, a body with only "id" and "created"
    // gives mask0 = -1 and ~0x8 = -9, which takes the reflective branch.
    return if (mask0 == -0x1ff) {
      @Suppress("USELESS_CAST")
      PaymentMethod(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        cardDetails = cardDetails,
        cardPresentDetails = cardPresentDetails,
        created = created!!,
        customer = customer,
        livemode = livemode!!,
        metadata = metadata,
        type = type,
        interacPresentDetails = interacPresentDetails
      )
    } else {
      // The Kotlin defaults constructor takes the nine properties, then the int mask, then a
      // marker. Set bits in mask0 make it use each parameter's declared default instead of the
      // value passed.
      @Suppress("DEPRECATION")
      val constructor = constructorRef ?: PaymentMethod::class.java.getDeclaredConstructor(
        String::class.java,
        CardDetails::class.java,
        CardPresentDetails::class.java,
        Long::class.javaPrimitiveType,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        Map::class.java,
        String::class.java,
        CardPresentDetails::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        cardDetails,
        cardPresentDetails,
        created,
        customer,
        livemode,
        metadata,
        type,
        interacPresentDetails,
        mask0,
        null
      )
    }
  }

  /**
   * Null is rejected rather than written. Callers that need null output wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    // Keys are written under their JSON names ("card", "cardPresent", "interacPresent"), which are
    // the same names fromJson accepts, so output parses back.
    writer.name("card")
    nullableCardDetailsAdapter.toJson(writer, value_.cardDetails)
    writer.name("cardPresent")
    nullableCardPresentDetailsAdapter.toJson(writer, value_.cardPresentDetails)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("customer")
    nullableStringAdapter.toJson(writer, value_.customer)
    writer.name("livemode")
    booleanAdapter.toJson(writer, value_.livemode)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("interacPresent")
    nullableCardPresentDetailsAdapter.toJson(writer, value_.interacPresentDetails)
    writer.endObject()
  }
}
