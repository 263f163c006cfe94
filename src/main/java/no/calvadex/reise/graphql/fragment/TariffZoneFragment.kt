package no.calvadex.reise.graphql.fragment

/**
 * The fields of `fragment tariffZoneFragment on TariffZone { id name }`; name may be null.
 */
data class TariffZoneFragment(val id: String, val name: String?)
