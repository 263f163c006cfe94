/*
 * Bare Exception subclass with no message, cause or members of its own.
 */
package no.calvadex.reise.departures

class EmptyDeparturesResponseException : Exception()
