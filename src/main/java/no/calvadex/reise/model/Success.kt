/*
 * Resource variant carrying a successfully obtained value in data.
 */
package no.calvadex.reise.model

data class Success<T>(val data: T) : Resource<T>()
