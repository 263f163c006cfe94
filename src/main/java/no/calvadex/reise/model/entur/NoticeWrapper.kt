/*
 * Bundles a list of notices with a transport mode, public code and front text for passing through
 * a Parcel. The list is written as a count followed by each Notice written in place, and reading
 * loops that count to rebuild it. The trailing fields can only be read after the whole list has
 * been read.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

data class NoticeWrapper(
  val notices: List<Notice>,
  val transportMode: Int,
  val publicCode: String,
  val frontText: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NoticeWrapper> {
        override fun createFromParcel(parcel: Parcel): NoticeWrapper {
            val notices = ArrayList<Notice>()
            // The count says how many Notice records come next; for example, 2 means two runs of
            // three strings before transportMode.
            val sizeOfNoticeList = parcel.readInt()
            repeat(sizeOfNoticeList) {
                notices.add(Notice.createFromParcel(parcel))
            }
            val transportMode = parcel.readInt()
            val publicCode = parcel.readString() ?: ""
            val frontText = parcel.readString() ?: ""
            return NoticeWrapper(
                notices,
                transportMode,
                publicCode,
                frontText
            )
        }

        override fun newArray(size: Int): Array<NoticeWrapper?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the size first is what lets createFromParcel know where the list ends.
        out.writeInt(notices.size)
        notices.forEach { it.writeToParcel(out, flags) }
        out.writeInt(transportMode)
        out.writeString(publicCode)
        out.writeString(frontText)
    }
}
