/*
 * Holds a type parameter together with its in-projection and out-projection types. The class is
 * immutable, with only getters and one query. isEquivalent passes both projections to the default
 * TypeChecker's areEquivalent and returns its answer.
 */
package app.generics;

import checker.TypeChecker;

import descriptors.TypeParameter;

import types.TypeReference;

final class TypeParameterProjections {

    private final TypeParameter typeParameter;
    private final TypeReference inProjection;
    private final TypeReference outProjection;

    public TypeParameterProjections(final TypeParameter typeParameter, final TypeReference inProjection, final TypeReference outProjection) {
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final TypeReference getInProjection() {
        return this.inProjection;
    }

    public final TypeReference getOutProjection() {
        return this.outProjection;
    }

    public final TypeParameter getTypeParameter() {
        return this.typeParameter;
    }

    public final boolean isEquivalent() {
        return TypeChecker.DEFAULT.areEquivalent(this.inProjection, this.outProjection);
    }
}
