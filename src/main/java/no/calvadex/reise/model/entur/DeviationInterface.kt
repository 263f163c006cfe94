/*
 * Declares an empty marker interface with no members to implement.
 */
package no.calvadex.reise.model.entur

interface DeviationInterface
