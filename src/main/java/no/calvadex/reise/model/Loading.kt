/*
 * Marks a Resource as loading; it carries no data.
 */
package no.calvadex.reise.model

class Loading<out T> : Resource<T>()
