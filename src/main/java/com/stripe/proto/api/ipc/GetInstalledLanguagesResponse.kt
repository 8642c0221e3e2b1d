/*
 * Carries a success flag and a list of strings. Through the ADAPTER in the companion object, the
 * flag is encoded as tag 1 and each string as its own tag 2 entry. The constructor stores an
 * immutable copy of the list, so a message does not change after it is built. newBuilder hands
 * that same list to a Builder whose list setter rejects null elements. encodedSize, both encode
 * methods and decode must stay in step on these tags, while unrecognised tags ride along in
 * unknownFields until redact drops them.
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
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class GetInstalledLanguagesResponse(
  success: Boolean = false,
  list: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInstalledLanguagesResponse,
    GetInstalledLanguagesResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1. A false flag is left out of the bytes, so it reads back as false.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val success: Boolean = success

  /**
   * Repeated strings cannot be packed, so each element gets its own tag and length prefix, and an
   * empty list writes nothing.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The copy keeps later changes to the caller's list from reaching this message.
   */
  public val list: List<String> = immutableCopyOf("list", list)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.list = list
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInstalledLanguagesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    // Lists are compared element by element in order, so the same strings in another order are not
    // equal.
    if (list != other.list) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field as in the other messages, where 0 means
    // not yet computed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    // An empty list is left out of the text, while success is always printed.
    if (list.isNotEmpty()) result += """list=${sanitize(list)}"""
    return result.joinToString(prefix = "GetInstalledLanguagesResponse{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    success: Boolean = this.success,
    list: List<String> = this.list,
    unknownFields: ByteString = this.unknownFields,
  ): GetInstalledLanguagesResponse = GetInstalledLanguagesResponse(success, list, unknownFields)

  public class Builder : Message.Builder<GetInstalledLanguagesResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    @JvmField
    public var list: List<String> = emptyList()

    public fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    public fun list(list: List<String>): Builder {
      // Null elements are rejected here, when the list is set.
      checkElementsNotNull(list)
      this.list = list
      return this
    }

    public override fun build(): GetInstalledLanguagesResponse =
        GetInstalledLanguagesResponse(success, list, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetInstalledLanguagesResponse> = object :
        ProtoAdapter<GetInstalledLanguagesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInstalledLanguagesResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetInstalledLanguagesResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      public override fun encodedSize(`value`: GetInstalledLanguagesResponse): Int {
        var size = value.unknownFields.size
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        // For the list ["en", "fr"], each entry costs one tag byte, one length byte and two data
        // bytes, so this adds 8.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.list)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetInstalledLanguagesResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.list)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: GetInstalledLanguagesResponse) {
        writer.writeBytes(value.unknownFields)
        // The list goes in before the flag because the reverse writer lays bytes out from the end.
        // This keeps tag 1 ahead of tag 2 in the output.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      public override fun decode(reader: ProtoReader): GetInstalledLanguagesResponse {
        var success: Boolean = false
        val list = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            // Each tag 2 occurrence appends one string, keeping wire order. A repeated tag 1
            // overwrites the earlier flag.
            2 -> list.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed in, and the constructor copies it into an immutable one.
        return GetInstalledLanguagesResponse(
          success = success,
          list = list,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; success and every string in list stay visible.
      public override fun redact(`value`: GetInstalledLanguagesResponse):
          GetInstalledLanguagesResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public inline fun build(block: Builder.() -> Unit): GetInstalledLanguagesResponse =
        Builder().apply(block).build()
  }
}
