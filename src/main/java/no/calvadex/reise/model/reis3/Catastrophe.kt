/*
 * A Crisis subtype that carries two InfoBox objects and can be passed in a Parcel; fromSituation
 * builds one and fills its inherited fields from a Situation.
 */
package no.calvadex.reise.model.reis3

import android.os.Parcel
import android.os.Parcelable

/**
 * Catastrophe version of Crisis.
 */
class Catastrophe(var infoBox1: InfoBox, var infoBox2: InfoBox) : Crisis(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the two info boxes, infoBox1 first, and none of the inherited fields.
     * createFromParcel reads in the same order, because both boxes share one Parcel stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        infoBox1.writeToParcel(parcel, flags)
        infoBox2.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Catastrophe> = object : Parcelable.Creator<Catastrophe> {
            override fun createFromParcel(parcel: Parcel): Catastrophe {
                val infoBox1 = InfoBox.CREATOR.createFromParcel(parcel)
                val infoBox2 = InfoBox.CREATOR.createFromParcel(parcel)

                return Catastrophe(infoBox1, infoBox2)
            }

            override fun newArray(size: Int): Array<Catastrophe?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies nine properties from the situation onto the new instance by plain assignment, so
         * afterwards both objects refer to the same values.
         */
        fun fromSituation(situation: Situation, infoBox1: InfoBox, infoBox2: InfoBox): Catastrophe {
            val catastrophe = Catastrophe(infoBox1, infoBox2)

            catastrophe.situationRef = situation.situationRef
            catastrophe.summary = situation.summary
            catastrophe.lead = situation.lead
            catastrophe.body = situation.body
            catastrophe.lastUpdated = situation.lastUpdated
            catastrophe.lines = situation.lines
            catastrophe.stops = situation.stops
            catastrophe.transportTypes = situation.transportTypes
            catastrophe.infoLinks = situation.infoLinks

            return catastrophe
        }
    }
}
