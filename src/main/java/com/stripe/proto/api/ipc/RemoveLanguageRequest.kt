/*
 * Models a protobuf request carrying one string field, language_code at tag 1, using proto3 rules:
 * the empty string is the default and is never written. ADAPTER converts between bytes and
 * instances and keeps unrecognized tags as unknown fields, so they survive a decode followed by a
 * re-encode. newBuilder, the Builder and copy move the field and the unknown bytes between the
 * immutable message and a mutable form. The companion build takes a builder lambda.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class RemoveLanguageRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageCode",
    schemaIndex = 0,
  )
  @JvmField
  val language_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemoveLanguageRequest, RemoveLanguageRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().apply {
    language_code = this@RemoveLanguageRequest.language_code
    addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemoveLanguageRequest) return false
    if (unknownFields != other.unknownFields) return false
    // Both the field and the preserved unknown bytes must match. An empty language_code equals an
    // absent one, because both decode to "".
    if (language_code != other.language_code) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds 0 until the value is first computed, so later calls reuse the cached
    // value; a result that happens to be 0 is simply recomputed next time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + language_code.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """language_code=${sanitize(language_code)}"""
    return result.joinToString(prefix = "RemoveLanguageRequest{", separator = ", ", postfix = "}")
  }

  fun copy(language_code: String = this.language_code, unknownFields: ByteString = this.unknownFields):
      RemoveLanguageRequest = RemoveLanguageRequest(language_code, unknownFields)

  class Builder : Message.Builder<RemoveLanguageRequest, Builder>() {
    @JvmField
    var language_code: String = ""

    fun language_code(language_code: String): Builder = apply {
      this.language_code = language_code
    }

    override fun build(): RemoveLanguageRequest = RemoveLanguageRequest(
      language_code = language_code,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemoveLanguageRequest> = object : ProtoAdapter<RemoveLanguageRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemoveLanguageRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.RemoveLanguageRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(`value`: RemoveLanguageRequest): Int {
        var size = value.unknownFields.size
        // An empty string adds nothing, which matches encode. For "en" the field costs 4 bytes:
        // one key byte for tag 1, one length byte and two UTF-8 bytes.
        if (value.language_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.language_code)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RemoveLanguageRequest) {
        if (value.language_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.language_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so writing unknown fields first here
      // places them after the field in the output, the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RemoveLanguageRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.language_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.language_code)
      }

      override fun decode(reader: ProtoReader): RemoveLanguageRequest {
        var language_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, each occurrence overwrites the previous one, so the final value
            // wins.
            1 -> language_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RemoveLanguageRequest(
          language_code = language_code,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared; language_code is kept because its WireField is not marked
      // as redacted.
      override fun redact(`value`: RemoveLanguageRequest): RemoveLanguageRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    inline fun build(body: Builder.() -> Unit): RemoveLanguageRequest = Builder().apply(body).build()
  }
}
