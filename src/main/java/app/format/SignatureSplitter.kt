package app.format

/**
 * A helper class used for extracting the modality of a trip, and the signature
 * specific for the selected trip.
 */
object SignatureSplitter {
    /**
     * Splits the specified trip signature into main signature. Additionally, the transport
     * modality is also extracted, so it can be used for icon lookup.
     *
     * @param label trip signature
     * @return String array where the first item in the array is the signature while the second
     * item is the modality
     */
    fun splitLabel(label: String?): Array<String?> {
        // Null input gives two empty strings, whereas a non-null label without "(" gives a null
        // modality.
        var signature: String? = label ?: return arrayOf("", "")

        // Handle the case where the legs contains modality or other info attached to the signature
        val labelParts = label.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        var modality: String? = null
        // Only the text between the first and second "(" becomes modality; "12 [x] (bus)" gives
        // modality "bus".
        if (labelParts.isNotEmpty()) {
            signature = labelParts[0]
            if (labelParts.size > 1) modality = labelParts[1].replace(")", "")
        }

        // Since some modality strings include [], we have to add additional extraction
        val signatureParts = signature?.split("\\[".toRegex())?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        // Drops any "[...]" suffix, so "12 [x] " becomes "12 ".
        if (signatureParts != null && signatureParts.size > 1) {
            signature = signatureParts[0]
        }

        // Trims every character up to a space, control characters included.
        return arrayOf<String?>(signature?.trim { it <= ' ' }, modality?.trim { it <= ' ' })
    }
}
