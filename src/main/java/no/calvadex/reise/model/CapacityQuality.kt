/*
 * Lists quality levels for capacity figures: HIGH, MEDIUM, LOW and NOTAVAILABLE.
 */
package no.calvadex.reise.model

enum class CapacityQuality {
    HIGH,
    MEDIUM,
    LOW,
    NOTAVAILABLE,
}
