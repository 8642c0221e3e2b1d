/*
 * Defines a request message with no fields of its own. Its only state is unknownFields, which the
 * Wire adapter fills on decode and writes back unchanged on encode. An instance built with
 * defaults encodes to zero bytes, and every tag read from the wire is kept as unknown.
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

class GetBooleanRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetBooleanRequest, GetBooleanRequest.Builder>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetBooleanRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, unlike the messages with fields. The hash comes straight from the unknown bytes,
   * consistent with equals, which compares only those.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is always empty, so the text is always GetBooleanRequest{} no matter what unknown
    // bytes the message holds.
    return result.joinToString(prefix = "GetBooleanRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): GetBooleanRequest =
      GetBooleanRequest(unknownFields)

  class Builder : Message.Builder<GetBooleanRequest, Builder>() {
    public override fun build(): GetBooleanRequest = GetBooleanRequest(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetBooleanRequest> = object :
        ProtoAdapter<GetBooleanRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetBooleanRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetBooleanRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      @OptIn(ExperimentalStdlibApi::class)
      @kotlin.Suppress("REDUNDANT_ELSE_IN_WHEN")
      override fun encodedSize(`value`: GetBooleanRequest): Int {
        // The size is just the unknown byte count, since there is nothing else to write.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetBooleanRequest): Unit {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetBooleanRequest): Unit {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetBooleanRequest {
        // Every tag is passed to readUnknownField, so nothing is interpreted and every field read
        // is kept for re-encoding.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetBooleanRequest(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves an instance equal to a default one.
      override fun redact(`value`: GetBooleanRequest): GetBooleanRequest = 
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): GetBooleanRequest = Builder().apply(body).build()
  }
}
