package filter

import adapter.AdapterItem

/**
 * The banner telling which search settings differ from the defaults: the number of transport
 * modes chosen (null when all are), and the walk and extra-transfer-time texts (null when
 * unchanged). A row of the travel lists, as the planner's diff reads every row.
 */
data class FilterIndicator(
    val transportCount: Int?,
    val walkText: CharSequence?,
    val extraText: CharSequence?
) : AdapterItem<FilterIndicator>
