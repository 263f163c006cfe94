/*
 * Marks a Resource as failed while still carrying a value of type T.
 */
package no.calvadex.reise.model

data class Failure<out T>(val data: T) : Resource<T>()
