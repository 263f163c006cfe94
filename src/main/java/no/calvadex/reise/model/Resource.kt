/*
 * Sealed root for wrapped results such as Success; out T makes it covariant.
 */
package no.calvadex.reise.model

sealed class Resource<out T>
