/*
 * Holds a pair of proto3 booleans, success and value_, and converts them to and from protobuf
 * bytes through the ADAPTER in the companion object. Instances are immutable. Changes go through
 * copy, or through newBuilder, which seeds a mutable Builder whose build creates a fresh instance.
 * encodedSize, both encode methods and decode must agree on tags 1 and 2. Any other tag is kept in
 * unknownFields, so it survives a decode followed by a re-encode.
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

public class GetBooleanResponse(
  success: Boolean = false,
  value_: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetBooleanResponse, GetBooleanResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1. With OMIT_IDENTITY a false value is never written, so false and absent decode the same
   * way.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val success: Boolean = success

  /**
   * Tag 2, declared in the schema as value. Like success, it is left out of the bytes when false.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val value_: Boolean = value_

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.value_ = value_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetBooleanResponse) return false
    // Unknown fields count toward equality, so two messages with the same booleans but different
    // extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A result
    // that happens to be 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Unknown fields are left out of the text, so two unequal messages can print the same.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    result += """value_=$value_"""
    return result.joinToString(prefix = "GetBooleanResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    success: Boolean = this.success,
    value_: Boolean = this.value_,
    unknownFields: ByteString = this.unknownFields,
  ): GetBooleanResponse = GetBooleanResponse(success, value_, unknownFields)

  public class Builder : Message.Builder<GetBooleanResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    @JvmField
    public var value_: Boolean = false

    public fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    public fun value_(value_: Boolean): Builder {
      this.value_ = value_
      return this
    }

    public override fun build(): GetBooleanResponse =
        GetBooleanResponse(success, value_, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetBooleanResponse> = object :
        ProtoAdapter<GetBooleanResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetBooleanResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetBooleanResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      public override fun encodedSize(`value`: GetBooleanResponse): Int {
        var size = value.unknownFields.size
        // Each true field costs one tag byte plus one value byte. With success=true, value_=true
        // and no unknown fields, the size is 4.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.value_ != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.value_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetBooleanResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.value_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front. Writing unknown fields, then tag 2,
      // then tag 1 therefore yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetBooleanResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.value_)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      public override fun decode(reader: ProtoReader): GetBooleanResponse {
        var success: Boolean = false
        var value_: Boolean = false
        // forEachTag reads until the message ends and returns the bytes of every tag not matched
        // here. If a tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> value_ = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetBooleanResponse(
          success = success,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips unknown fields; both booleans are kept.
      public override fun redact(`value`: GetBooleanResponse): GetBooleanResponse =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs block on a fresh Builder and builds the result, for example build { success = true }.
     */
    public inline fun build(block: Builder.() -> Unit): GetBooleanResponse = Builder().apply(block).build()
  }
}
