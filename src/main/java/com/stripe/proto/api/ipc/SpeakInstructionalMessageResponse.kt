/*
 * Holds a proto3 message with one boolean field, success, under tag 1, and converts it to and from
 * protobuf bytes through the Wire library. Instances are immutable: the nested Builder collects
 * values and build() makes an instance, while the companion ADAPTER sizes, encodes, decodes and
 * redacts. A false flag is never written, so a default instance encodes to zero bytes and decodes
 * back to success = false. Bytes under any other tag are kept in unknownFields and written out
 * again on encode.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

public class SpeakInstructionalMessageResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val success: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SpeakInstructionalMessageResponse, SpeakInstructionalMessageResponse.Builder>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers, who use copy instead; the flag and unknown fields are both copied,
   * so build() on the result gives an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two responses with the same flag but different
   * unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpeakInstructionalMessageResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // Zero in the inherited hashCode field means not yet computed; the result is stored so later
    // calls skip the work.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    return result.joinToString(", ", prefix = "SpeakInstructionalMessageResponse{", postfix = "}")
  }

  public fun copy(success: Boolean = this.success,
      unknownFields: ByteString = this.unknownFields): SpeakInstructionalMessageResponse =
      SpeakInstructionalMessageResponse(success, unknownFields)

  public class Builder : Message.Builder<SpeakInstructionalMessageResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    public fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    public override fun build(): SpeakInstructionalMessageResponse =
        SpeakInstructionalMessageResponse(success, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SpeakInstructionalMessageResponse> = object :
        ProtoAdapter<SpeakInstructionalMessageResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      SpeakInstructionalMessageResponse::class,
      "type.googleapis.com/com.stripe.proto.api.ipc.SpeakInstructionalMessageResponse",
      PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      public override fun encodedSize(`value`: SpeakInstructionalMessageResponse): Int {
        var size = value.unknownFields.size
        // The flag is counted only when true: the tag-1 varint key takes one byte and the value
        // one byte, so a true flag adds 2 to the unknown-field length.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SpeakInstructionalMessageResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: SpeakInstructionalMessageResponse) {
        // The reverse writer fills its output back to front, so writing unknown fields first puts
        // them last, as the forward encoder does.
        writer.writeBytes(value.unknownFields)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      public override fun decode(reader: ProtoReader): SpeakInstructionalMessageResponse {
        var success: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SpeakInstructionalMessageResponse(
          success = success,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; the flag is kept as it is.
      public override fun redact(`value`: SpeakInstructionalMessageResponse):
          SpeakInstructionalMessageResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Fields not set in the lambda keep their defaults.
     */
    public fun build(body: Builder.() -> Unit): SpeakInstructionalMessageResponse =
        Builder().apply(body).build()
  }
}
