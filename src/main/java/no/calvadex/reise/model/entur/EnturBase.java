/*
 * Declares an empty abstract base type with no members or behavior.
 */
package no.calvadex.reise.model.entur;

public abstract class EnturBase {}
