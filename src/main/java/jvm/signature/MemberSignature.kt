/*
 * Builds string keys for JVM fields and methods, so that members from different sources compare by
 * value. Equality and hashing use only the string, which lets the keys work in hash maps and sets.
 * Fields join name and descriptor with '#', while methods concatenate them directly, and withIndex
 * adds a '@' suffix.
 */
package jvm.signature

import metadata.NameResolver
import protobuf.JvmProtoBuf
import signatures.JvmMemberSignature

internal class MemberSignature private constructor(val signature: String) {

    override fun equals(other: Any?): Boolean =
        other is MemberSignature && signature == other.signature

    override fun hashCode(): Int = signature.hashCode()

    override fun toString(): String = "MemberSignature(signature=$signature)"

    companion object {
        /**
         * Example: name "x" with descriptor "I" gives "x#I".
         */
        fun fromNameAndDesc(name: String, desc: String): MemberSignature =
            MemberSignature(name + "#" + desc)

        fun fromSignature(signature: JvmMemberSignature): MemberSignature =
            when (signature) {
                is JvmMemberSignature.Method ->
                    fromConcatenated(signature.name, signature.desc)
                is JvmMemberSignature.Field ->
                    fromNameAndDesc(signature.name, signature.desc)
            }

        /**
         * Resolves the name and descriptor through nameResolver and uses the method form, so these
         * keys equal the ones fromSignature builds for the same method.
         */
        fun fromProtoSignature(
            nameResolver: NameResolver,
            signature: JvmProtoBuf.JvmMethodSignature
        ): MemberSignature =
            fromConcatenated(
                nameResolver.getString(signature.name),
                nameResolver.getString(signature.desc)
            )

        /**
         * Example: "foo" and "(I)V" give "foo(I)V"; a method descriptor begins with '(', which
         * marks where the name ends.
         */
        fun fromConcatenated(name: String, desc: String): MemberSignature =
            MemberSignature(name + desc)

        /**
         * Example: "foo(I)V" with i = 2 gives "foo(I)V@2".
         */
        fun withIndex(signature: MemberSignature, i: Int): MemberSignature =
            MemberSignature(signature.signature + "@" + i)
    }
}
