package filter

/**
 * The banner telling which search settings differ from the defaults: the number of transport
 * modes chosen (null when all are), and the walk and extra-transfer-time texts (null when
 * unchanged).
 */
data class FilterIndicator(
    val transportCount: Int?,
    val walkText: CharSequence?,
    val extraText: CharSequence?
)
