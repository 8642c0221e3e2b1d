/*
 * Models a protobuf response with one boolean field, success at tag 1; proto3 treats false as the
 * default and leaves it off the wire. ADAPTER reads and writes the bytes and carries unrecognized
 * tags through as unknown fields. newBuilder, the Builder and copy let callers derive modified
 * instances from the immutable message.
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
import okio.ByteString

class RemoveLanguageResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val success: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemoveLanguageResponse, RemoveLanguageResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().apply {
    success = this@RemoveLanguageResponse.success
    addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemoveLanguageResponse) return false
    if (unknownFields != other.unknownFields) return false
    // A response decoded from empty bytes equals a default-constructed one, since a missing
    // success reads as false.
    if (success != other.success) return false
    return true
  }

  override fun hashCode(): Int {
    // The value is cached in super.hashCode after the first call, with 0 meaning not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    return result.joinToString(prefix = "RemoveLanguageResponse{", separator = ", ", postfix = "}")
  }

  fun copy(success: Boolean = this.success, unknownFields: ByteString = this.unknownFields):
      RemoveLanguageResponse = RemoveLanguageResponse(success, unknownFields)

  class Builder : Message.Builder<RemoveLanguageResponse, Builder>() {
    @JvmField
    var success: Boolean = false

    fun success(success: Boolean): Builder = apply {
      this.success = success
    }

    override fun build(): RemoveLanguageResponse = RemoveLanguageResponse(
      success = success,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemoveLanguageResponse> = object : ProtoAdapter<RemoveLanguageResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemoveLanguageResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.RemoveLanguageResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(`value`: RemoveLanguageResponse): Int {
        var size = value.unknownFields.size
        // Only true is counted. The key byte for tag 1 plus a one-byte varint gives 2 bytes, so a
        // true response with no unknown fields encodes to 2 bytes and a false one to 0.
        if (value.success) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RemoveLanguageResponse) {
        if (value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RemoveLanguageResponse) {
        // The writer fills back to front, so the unknown bytes end up after the field in the final
        // output, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): RemoveLanguageResponse {
        // This starts at false so that an absent tag 1 decodes as false; a repeated tag overwrites
        // it, leaving the last value.
        var success: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RemoveLanguageResponse(
          success = success,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; success is copied through unchanged.
      override fun redact(`value`: RemoveLanguageResponse): RemoveLanguageResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the lambda on a fresh Builder, so anything not set in it keeps its default: false and
     * no unknown fields.
     */
    inline fun build(body: Builder.() -> Unit): RemoveLanguageResponse = Builder().apply(body).build()
  }
}
