/*
 * Works out the JVM erasure of a Kotlin type. erasureOfType takes the type's classifier, and
 * erasureOfClassifier returns a class unchanged. A type parameter is resolved through one of its
 * upper bounds, recursing back into erasureOfType.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun erasureOfClassifier(classifier: KClassifier): KClass<*> = when (classifier) {
    is KClass<*> -> classifier
    is KTypeParameter -> {
        val upperBounds = classifier.upperBounds
        // Prefer a bound that is a real class, not an interface or annotation.
        val nontrivialBoundIfAny = upperBounds.firstOrNull {
            // The cast assumes each bound is a full kotlin-reflect KTypeImpl, since its descriptor
            // is needed to tell a class from an interface.
            val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor
            descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()
        // For T : Comparable<T> no class bound exists, so the first bound wins and the erasure is
        // Comparable. A parameter with no bounds at all erases to Any.
        nontrivialBoundIfAny?.let { erasureOfType(it) } ?: Any::class
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
}

fun erasureOfType(type: KType): KClass<*> =
        type.classifier?.let { erasureOfClassifier(it) } ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
