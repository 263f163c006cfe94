/*
 * Converts one decoded service-disruption record into display objects in the app's current
 * language. toCrisis is the entry point: when Severity is exactly "verySevere" it builds a
 * Catastrophe, and any other value, including null, gives a plain Crisis. Both paths share
 * toSituation, which picks the localized texts and flattens the affected lines, stops and vehicle
 * modes. The Catastrophe path also needs both info boxes in the chosen language, or it throws
 * IllegalArgumentException.
 */
package no.calvadex.reise.model.reis3

import app.format.TransportUtilsKt
import com.squareup.moshi.JsonClass
import no.calvadex.reise.model.StopIcons
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class SituationDTO(
        val SituationNumber: String?,
        val Severity: String?,
        val Summary: List<Multilingual>?,
        val Description: List<Multilingual>?,
        val Advice: List<Multilingual>?,
        val ValidityPeriod: List<ValidityPeriod>?,
        val Extensions: Extensions?,
        val InfoLinks: List<InfoLink>?,
        val Affects: Affects?) {

    /**
     * Turns an empty result into null, so that "nothing affected" is always stored as null and
     * never as an empty list.
     */
    private fun <T> List<T>.nullIfEmpty(): List<T>? {
        return if (isEmpty()) null else this
    }

    /**
     * False both when Summary is null and when it is an empty list.
     */
    val isValid: Boolean
        get() = Summary?.isNotEmpty() == true

    private fun toSituation() = Situation().apply {
        situationRef = SituationNumber ?: ""
        if (TransportUtilsKt.isScandinavianLocale()) {
            summary = TransportUtilsKt.pickText(Summary ?: emptyList(), true)
            lead = TransportUtilsKt.pickText(Description ?: emptyList(), true)
            body = TransportUtilsKt.pickText(Advice ?: emptyList(), true)
        } else {
            summary = TransportUtilsKt.pickText(Summary ?: emptyList(), false)
            lead = TransportUtilsKt.pickText(Description ?: emptyList(), false)
            body = TransportUtilsKt.pickText(Advice ?: emptyList(), false)
        }
        // A missing LastUpdated leaves whatever Situation() set by default, but a malformed
        // timestamp makes DateTime.parse throw.
        Extensions?.LastUpdated?.let { lastUpdated = DateTime.parse(it) }
        // Collects the line names of every affected network. A line with no name value is kept as
        // "", so two lines where one lacks a name give a list of two entries.
        lines = Affects?.Networks
                ?.flatMap { it.AffectedLine ?: emptyList() }
                ?.map { it.PublishedLineName.Value ?: "" }
                ?.nullIfEmpty()
        val placesStops = Affects?.StopPlaces?.map { TransportUtilsKt.pickText(it.PlaceName ?: emptyList(), TransportUtilsKt.isScandinavianLocale()) }
        val pointsStops = Affects?.StopPoints?.flatMap { it.StopPointName ?: emptyList() }?.mapNotNull { it.Value }
        // Place names come first, then stop-point names. Each source is passed as null when it is
        // empty, and the joined list is set to null when it is empty.
        stops = (TransportUtilsKt.concatLists(placesStops?.nullIfEmpty(), pointsStops?.nullIfEmpty()) as List<String>).nullIfEmpty()
        infoLinks = InfoLinks
        // Several networks with the same mode collapse into one entry. With no networks this is an
        // empty set, never null.
        transportTypes = Affects?.Networks
                ?.map { StopIcons.convertToReisMode(it.VehicleMode ?: "") }
                ?.toSet()
                ?: setOf()
    }

    fun toCrisis(): Crisis = if (Severity == "verySevere") {
        val header1 = if (TransportUtilsKt.isScandinavianLocale()) Extensions?.InfoBox1Header else Extensions?.InfoBox1HeaderEng
        val text1 = if (TransportUtilsKt.isScandinavianLocale()) Extensions?.InfoBox1 else Extensions?.InfoBox1Eng
        val header2 = if (TransportUtilsKt.isScandinavianLocale()) Extensions?.InfoBox2Header else Extensions?.InfoBox2HeaderEng
        val text2 = if (TransportUtilsKt.isScandinavianLocale()) Extensions?.InfoBox2 else Extensions?.InfoBox2Eng
        val situation = toSituation()
        // These checks run after toSituation, so a missing header or text fails the whole
        // conversion.
        val infoBox1 = if (header1 != null && text1 != null) InfoBox(header1, text1) else throw IllegalArgumentException("InfoBox1 is missing content")
        val infoBox2 = if (header2 != null && text2 != null) InfoBox(header2, text2) else throw IllegalArgumentException("InfoBox2 is missing content")
        Catastrophe.fromSituation(situation, infoBox1, infoBox2)
    } else {
        Crisis.fromSituation(toSituation())
    }
}
