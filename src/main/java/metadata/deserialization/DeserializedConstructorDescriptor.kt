/*
 * Wraps a deserialized Constructor proto, with its name resolver, type table and version
 * requirement table, as a constructor descriptor, substituting Scope.NO_SOURCE when no source is
 * given. It reports itself as never expect, actual, infix or operator. createSubstitutedCopy
 * rebuilds the descriptor around the same proto and tables, so each copy resolves names and types
 * exactly as the original does.
 */
package metadata.deserialization

import protobuf.Constructor
import serialization.NameResolver
import serialization.TypeTable
import serialization.VersionRequirementTable
import name.Name
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.Scope
import descriptors.TravelView
import annotations.Annotations
import impl.ConstructorDescriptorImpl

/**
 * Represents a constructor that was deserialized from binary metadata.
 */
internal class DeserializedConstructorDescriptor(
    containingDeclaration: ClassDescriptor,
    original: ConstructorDescriptor?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMemberDescriptor.Kind,
    override val proto: Constructor,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: DeserializedContainerSource?,
    source: Scope? = null
) : ConstructorDescriptorImpl(
    containingDeclaration, original, annotations, isPrimary, kind, source ?: Scope.NO_SOURCE
), DeserializedCallableMemberDescriptor {
    /**
     * Expect, actual, infix and operator are fixed at false for every instance, whatever the proto
     * holds.
     */
    override val isExpect: Boolean
        get() = false

    override val isActual: Boolean
        get() = false

    override val isInfix: Boolean
        get() = false

    override val isOperator: Boolean
        get() = false

    /**
     * newOwner must be a ClassDescriptor and original a ConstructorDescriptor or null; otherwise
     * these casts throw ClassCastException.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationDescriptor,
        original: TravelView?,
        kind: CallableMemberDescriptor.Kind,
        name: Name?,
        annotations: Annotations,
        source: Scope
    ): DeserializedConstructorDescriptor = DeserializedConstructorDescriptor(
        newOwner as ClassDescriptor, original as ConstructorDescriptor?,
        annotations, isPrimary, kind, proto,
        nameResolver, typeTable, versionRequirementTable, containerSource, source
    ).also {
        // The constructor has no parameter for stable parameter names, so the flag is copied after
        // construction; without this step the copy would lose it.
        it.setHasStableParameterNames(hasStableParameterNames())
    }
}
