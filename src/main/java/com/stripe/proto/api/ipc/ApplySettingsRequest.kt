/*
 * Holds a proto3 request carrying three strings (version, absoluteFilePath and mode) and converts
 * it to and from protobuf bytes through the Wire runtime. The companion ADAPTER does all encoding
 * and decoding. The constructor, Builder, copy and the companion build helper are the ways to make
 * instances, and each passes unknownFields along, so tags this code does not recognise survive a
 * decode-then-encode round trip. Empty strings are the proto3 defaults and are never written, so
 * an empty field and an absent field decode to the same value.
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
import com.squareup.wire.internal.Internal
import okio.ByteString

class ApplySettingsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val version: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val absoluteFilePath: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val mode: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApplySettingsRequest, ApplySettingsRequest.Builder>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin by the annotation above. It copies every field and the retained unknown
   * bytes into a fresh Builder, so build() gives back an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.version = version
    builder.absoluteFilePath = absoluteFilePath
    builder.mode = mode
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes take part in equality, so two requests with the same three strings but different
   * unrecognised tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplySettingsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    if (absoluteFilePath != other.absoluteFilePath) return false
    if (mode != other.mode) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base-class field, with zero meaning not yet computed. A message
    // whose hash really is zero is therefore recomputed on every call, always getting the same
    // value because every property is read-only.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + absoluteFilePath.hashCode()
      result = result * 37 + mode.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown fields are left out of the text, and each string goes through Internal.sanitize
    // before being added.
    result += """version=${Internal.sanitize(version)}"""
    result += """absoluteFilePath=${Internal.sanitize(absoluteFilePath)}"""
    result += """mode=${Internal.sanitize(mode)}"""
    return result.joinToString(prefix = "ApplySettingsRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    version: String = this.version,
    absoluteFilePath: String = this.absoluteFilePath,
    mode: String = this.mode,
    unknownFields: ByteString = this.unknownFields,
  ): ApplySettingsRequest = ApplySettingsRequest(version, absoluteFilePath, mode, unknownFields)

  class Builder : Message.Builder<ApplySettingsRequest, Builder>() {
    @JvmField
    public var version: String = ""

    @JvmField
    public var absoluteFilePath: String = ""

    @JvmField
    public var mode: String = ""

    public fun version(version: String): Builder = apply {
      this.version = version
    }

    public fun absoluteFilePath(absoluteFilePath: String): Builder = apply {
      this.absoluteFilePath = absoluteFilePath
    }

    public fun mode(mode: String): Builder = apply {
      this.mode = mode
    }

    // Combines the three current strings with whatever unknown fields were added through
    // addUnknownFields; any string never set stays empty.
    public override fun build(): ApplySettingsRequest = ApplySettingsRequest(
      version = version,
      absoluteFilePath = absoluteFilePath,
      mode = mode,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApplySettingsRequest> = object :
        ProtoAdapter<ApplySettingsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplySettingsRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.ApplySettingsRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      @OptIn(ExperimentalStdlibApi::class)
      @kotlin.Suppress("REDUNDANT_ELSE_IN_WHEN")
      override fun encodedSize(`value`: ApplySettingsRequest): Int {
        // Must match the bytes the encode methods emit. For version "1.0" the field adds 5 bytes:
        // one key byte (tag 1, length-delimited), one length byte and three UTF-8 bytes. An empty
        // string adds nothing.
        var size = value.unknownFields.size
        if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
        if (value.absoluteFilePath != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.absoluteFilePath)
        if (value.mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.mode)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ApplySettingsRequest): Unit {
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        if (value.absoluteFilePath != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.absoluteFilePath)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run opposite to the forward
      // encode to give the same layout: tags 1, 2, 3 first, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: ApplySettingsRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mode)
        if (value.absoluteFilePath != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.absoluteFilePath)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
      }

      override fun decode(reader: ProtoReader): ApplySettingsRequest {
        var version: String = ""
        var absoluteFilePath: String = ""
        var mode: String = ""
        // forEachTag reads to the end of the message and returns the bytes kept by
        // readUnknownField. If a tag appears twice, the later value overwrites the earlier; a tag
        // never seen keeps its empty default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> version = ProtoAdapter.STRING.decode(reader)
            2 -> absoluteFilePath = ProtoAdapter.STRING.decode(reader)
            3 -> mode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplySettingsRequest(
          version = version,
          absoluteFilePath = absoluteFilePath,
          mode = mode,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all three strings are kept as they are.
      override fun redact(`value`: ApplySettingsRequest): ApplySettingsRequest = 
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the lambda to a fresh Builder, so any field it does not set stays empty.
     */
    public fun build(body: Builder.() -> Unit): ApplySettingsRequest = Builder().apply(body).build()
  }
}
