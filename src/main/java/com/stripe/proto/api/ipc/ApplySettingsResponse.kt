/*
 * Holds a proto3 response with one boolean, success, and converts it to and from protobuf bytes
 * through the Wire runtime in the companion ADAPTER. The constructor, Builder, copy and the
 * companion build helper all carry unknownFields along, so unrecognised tags read by decode are
 * written back out by either encode method. Because false is the proto3 default it is never
 * written, so a response with success false and no unknown bytes encodes to zero bytes.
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

class ApplySettingsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val success: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApplySettingsResponse, ApplySettingsResponse.Builder>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes are compared too, so equal flags with different unrecognised tags make the
   * responses unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplySettingsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base-class field, with zero meaning not yet computed, so a hash that really is
    // zero is recomputed on each call.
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
    // Unknown fields are not shown.
    result += """success=$success"""
    return result.joinToString(prefix = "ApplySettingsResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(success: Boolean = this.success, unknownFields: ByteString = this.unknownFields):
      ApplySettingsResponse = ApplySettingsResponse(success, unknownFields)

  class Builder : Message.Builder<ApplySettingsResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    public fun success(success: Boolean): Builder = apply {
      this.success = success
    }

    public override fun build(): ApplySettingsResponse = ApplySettingsResponse(
      success = success,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApplySettingsResponse> = object :
        ProtoAdapter<ApplySettingsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplySettingsResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.ApplySettingsResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      @OptIn(ExperimentalStdlibApi::class)
      @kotlin.Suppress("REDUNDANT_ELSE_IN_WHEN")
      override fun encodedSize(`value`: ApplySettingsResponse): Int {
        var size = value.unknownFields.size
        // A true flag costs 2 bytes: key byte 8 (tag 1, varint) and value byte 1. False costs
        // nothing, matching both encode methods.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ApplySettingsResponse): Unit {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ApplySettingsResponse): Unit {
        // Written first because the reverse writer prepends, which leaves the unknown bytes after
        // tag 1 in the output, the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): ApplySettingsResponse {
        var success: Boolean = false
        // A repeated tag 1 overwrites the earlier value, so the last one read wins; if tag 1 is
        // missing, success stays false.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplySettingsResponse(
          success = success,
          unknownFields = unknownFields
        )
      }

      // Keeps the flag and drops only the unknown bytes.
      override fun redact(`value`: ApplySettingsResponse): ApplySettingsResponse = 
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): ApplySettingsResponse = Builder().apply(body).build()
  }
}
