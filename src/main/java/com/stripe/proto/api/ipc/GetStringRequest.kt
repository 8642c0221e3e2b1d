/*
 * Models a protobuf request message that declares no fields, so every tag that ADAPTER decodes is
 * kept as raw unknown-field bytes and written back unchanged on encode. Equality, hashing, copy
 * and the Builder all work only on those preserved bytes. redact returns an instance with those
 * bytes emptied.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetStringRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetStringRequest, GetStringRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().apply {
    addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetStringRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This is recomputed on each call from the unknown bytes alone, which keeps it consistent with
   * equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    // The text is fixed because unknown fields are never printed, so every instance prints the
    // same.
    return "GetStringRequest{}"
  }

  fun copy(unknownFields: ByteString = this.unknownFields): GetStringRequest = GetStringRequest(unknownFields)

  class Builder : Message.Builder<GetStringRequest, Builder>() {
    override fun build(): GetStringRequest = GetStringRequest(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetStringRequest> = object : ProtoAdapter<GetStringRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetStringRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetStringRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(`value`: GetStringRequest): Int {
        // The size is exactly the preserved byte count. For example, it is 0 for an instance
        // decoded from empty input.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetStringRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetStringRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag goes to readUnknownField because no field tags are declared, and an empty input
      // yields an instance with empty unknown fields.
      override fun decode(reader: ProtoReader): GetStringRequest {
        val unknownFields = reader.forEachTag { tag ->
          reader.readUnknownField(tag)
        }
        return GetStringRequest(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: GetStringRequest): GetStringRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    inline fun build(body: Builder.() -> Unit): GetStringRequest = Builder().apply(body).build()
  }
}
