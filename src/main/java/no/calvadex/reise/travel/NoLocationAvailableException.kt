/*
 * An Exception subclass carrying no message or cause, so callers tell it apart only by its type.
 */
package no.calvadex.reise.travel

class NoLocationAvailableException : Exception()
