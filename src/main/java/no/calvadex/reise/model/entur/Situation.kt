/*
 * Models a transit deviation built from a GraphQL situation fragment and passed between Android
 * components as a Parcel. The secondary constructor copies the fragment's texts, lines, quays,
 * validity period, info links and stop places into model types. findTextWithCorrectLanguage picks
 * one text from a multilingual list. writeToParcel and Creator must handle the fields in the same
 * order, with a 0/1 presence flag before each nullable list and an entry count before each list's
 * items.
 */
package no.calvadex.reise.model.entur

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.format.TimeFormatter
import java.util.Locale
import no.calvadex.reise.graphql.fragment.SituationFragment
import org.joda.time.DateTime

/**
 * Entur situation definition
 */
data class Situation(
    val id: String,
    val situationNumber: String,
    val summary: List<Multilingual>,
    val description: List<Multilingual>,
    val detail: List<Multilingual>,
    val lines: List<Line>?,
    val quays: List<Quay>?,
    val validityPeriod: ValidityPeriod,
    val infoLink: List<InfoLink>?,
    val stopPlaces: List<StopPlace>?
) : Parcelable, DeviationInterface {
    /**
     * The fragment's advice texts become detail. A missing situationNumber, validityPeriod or
     * start time throws NullPointerException. An info link without a label gets "<missing>".
     */
    constructor(apollo: SituationFragment) : this(
        apollo.id,
        apollo.situationNumber!!,
        apollo.summary.map { Multilingual(it.multilingualStringFragment.value, it.multilingualStringFragment.language) },
        apollo.description.map { Multilingual(it.multilingualStringFragment.value, it.multilingualStringFragment.language) },
        apollo.advice.map { Multilingual(it.multilingualStringFragment.value, it.multilingualStringFragment.language) },
        apollo.lines.toList().map { Line(it) },
        apollo.quays.toList().map { Quay(it) },
        ValidityPeriod(
            DateTime(apollo.validityPeriod?.startTime!!),
            DateTime(apollo.validityPeriod!!.endTime)
        ),
        apollo.infoLinks?.map { InfoLink(it.uri, it.label ?: "<missing>") },
        apollo.stopPlaces.map { StopPlace(it.id, it.name) }
    )

    /**
     * Finds a text in the device language if found, then Norwegian, then English and else the first text available
     */
    fun findTextWithCorrectLanguage(list: List<Multilingual>): String? {
        // Returning early also keeps list.first() below from throwing on an empty list.
        if (list.isEmpty()) return null
        // Example: the device language is "de" and the list holds "no" and "en". No "de" text is
        // found, so the Norwegian text is returned ahead of the English one.
        val deviceLocale = Locale.getDefault().language
        val textInDeviceLocale = list.find { it.language == deviceLocale }?.value
        // Both "nb" and "no" count as Norwegian, and the first match in list order wins.
        val textInNorwegian = list.find { it.language == "nb" || it.language == "no" }?.value
        val textInEnglish = list.find { it.language == "en" }?.value
        // Return the first non-null value in the above order
        return textInDeviceLocale
            ?: textInNorwegian
            ?: textInEnglish
            ?: list.first().value
    }

    /**
     * Formats the validity period for display
     */
    fun getValidText(context: Context) =
        TimeFormatter.instance.formatDeviationValidity(validityPeriod.startTime, validityPeriod.endTime, context)

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(situationNumber)
        // The size goes first so the reader knows how many entries to read back.
        writeInt(summary.size)
        summary.forEach { it.writeToParcel(this, flags) }
        writeInt(description.size)
        description.forEach { it.writeToParcel(this, flags) }
        writeInt(detail.size)
        detail.forEach { it.writeToParcel(this, flags) }
        // A 0 marks null. A 1 is followed by the size and the entries, so an empty list and a null
        // list come back distinct after unparcelling.
        if (lines == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(lines.size)
            lines.forEach { it.writeToParcel(this, flags) }
        }
        if (quays == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quays.size)
            quays.forEach { it.writeToParcel(this, flags) }
        }
        // The validity period is never null, so it is written without a presence flag.
        validityPeriod.writeToParcel(this, flags)
        if (infoLink == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(infoLink.size)
            infoLink.forEach { it.writeToParcel(this, flags) }
        }
        if (stopPlaces == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stopPlaces.size)
            stopPlaces.forEach { it.writeToParcel(this, flags) }
        }
    }

    /**
     * Each read must match the byte layout of writeToParcel exactly, or every later field is read
     * from the wrong position.
     */
    class Creator : Parcelable.Creator<Situation> {
        override fun createFromParcel(parcel: Parcel): Situation = with(parcel) {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in
            // parameter order, which mirrors the write order.
            Situation(
                readString()!!,
                readString()!!,
                mutableListOf<Multilingual>().also { list ->
                    repeat(readInt()) {
                        list.add(Multilingual.CREATOR.createFromParcel(this))
                    }
                },
                mutableListOf<Multilingual>().also { list ->
                    repeat(readInt()) {
                        list.add(Multilingual.CREATOR.createFromParcel(this))
                    }
                },
                mutableListOf<Multilingual>().also { list ->
                    repeat(readInt()) {
                        list.add(Multilingual.CREATOR.createFromParcel(this))
                    }
                },
                if (readInt() == 0) null else mutableListOf<Line>().also { list ->
                    repeat(readInt()) {
                        list.add(Line.CREATOR.createFromParcel(this))
                    }
                },
                if (readInt() == 0) null else mutableListOf<Quay>().also { list ->
                    repeat(readInt()) {
                        list.add(Quay.CREATOR.createFromParcel(this))
                    }
                },
                ValidityPeriod.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else mutableListOf<InfoLink>().also { list ->
                    repeat(readInt()) {
                        list.add(InfoLink.CREATOR.createFromParcel(this))
                    }
                },
                if (readInt() == 0) null else mutableListOf<StopPlace>().also { list ->
                    repeat(readInt()) {
                        list.add(StopPlace.CREATOR.createFromParcel(this))
                    }
                }
            )
        }

        /**
         * newArray returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<Situation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Situation> = Creator()
    }
}
