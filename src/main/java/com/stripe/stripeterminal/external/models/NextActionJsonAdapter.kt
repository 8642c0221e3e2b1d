/*
 * Converts NextAction values to and from JSON objects with a required "type" string and an
 * optional "wechatPayDisplayQrCode" field, passing each value to a Moshi adapter created once at
 * construction. fromJson records the optional fields it sees in a bitmask. If a defaulted
 * parameter is missing, it builds the object through a constructor looked up by reflection that
 * takes the mask; otherwise it calls the primary constructor.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] to serialize/deserialize [NextAction] instances.
 */
class NextActionJsonAdapter(moshi: Moshi) : JsonAdapter<NextAction>() {

  /**
   * selectName returns the position in this list, so 0 is "type" and 1 is
   * "wechatPayDisplayQrCode", matching the when branches below.
   */
  private val options = JsonReader.Options.of("type", "wechatPayDisplayQrCode")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
  private val nullableWechatPayDisplayQrCodeAdapter =
    moshi.adapter<WechatPayDisplayQrCode?>(
      WechatPayDisplayQrCode::class.java, emptySet(), "wechatPayDisplayQrCode"
    )

  /**
   * Looked up on the first read that omits wechatPayDisplayQrCode, then reused; if two threads
   * race, each only repeats the same lookup.
   */
  @Volatile private var constructorRef: Constructor<NextAction>? = null

  override fun fromJson(reader: JsonReader): NextAction? {
    var type: String? = null
    // A set bit means that parameter takes its default; reading wechatPayDisplayQrCode clears bit
    // 1, turning -1 into -3.
    var flags = -1
    var wechatPayDisplayQrCode: WechatPayDisplayQrCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type fails here, while a missing type fails only after the
        // loop.
        0 -> type = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        1 -> {
          wechatPayDisplayQrCode = nullableWechatPayDisplayQrCodeAdapter.fromJson(reader)
          flags = flags and 2.inv()
        }
      }
    }
    reader.endObject()
    // {"type":"x"} leaves flags at -1, so it takes the mask-constructor branch and
    // wechatPayDisplayQrCode gets its default.
    if (flags == -3) {
      return NextAction(
        type ?: throw Util.missingProperty("type", "type", reader),
        wechatPayDisplayQrCode
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = NextAction::class.java.getDeclaredConstructor(
          String::class.java, WechatPayDisplayQrCode::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorRef = localConstructor
      }
      return localConstructor?.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        wechatPayDisplayQrCode,
        flags,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NextAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("wechatPayDisplayQrCode")
    nullableWechatPayDisplayQrCodeAdapter.toJson(writer, value_.wechatPayDisplayQrCode)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter").append("(").append("NextAction").append(")")
    return sb.toString()
  }
}
