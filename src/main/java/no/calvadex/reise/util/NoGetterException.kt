/*
 * Unchecked exception with a fixed message about a missing property getter.
 */
package no.calvadex.reise.util

class NoGetterException : RuntimeException("Property does not have a getter")
