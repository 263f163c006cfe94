/*
 * Chooses the two colors for a line badge from the authority's id. Ids in a fixed list get the
 * caller's primaryColor and secondaryColor. One railway id gets link blue with white. A null or
 * unrecognized authority gets gray with white. Colors are resolved from resources through
 * ContextCompat on every call.
 */
package authority.badge

import android.content.Context
import androidx.core.content.ContextCompat
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Authority

abstract class AuthorityBadge {

    companion object {

        /**
         * Ids matched exactly against Authority.id; only these receive the caller-supplied colors.
         */
        private val authorities = listOf(
            "RUT:Authority:RUT",
            "BRA:Authority:1",
            "OST:Authority:1",
            "OPP:Authority:1"
        )

        fun createBadge(
            authority: Authority?,
            context: Context,
            secondaryColor: Int,
            primaryColor: Int
        ): LineColors {

            val textColor = ContextCompat.getColor(context, R.color.white)
            val unknownAuthorityColor = ContextCompat.getColor(context, R.color.ruter_gray)
            val nsbColor = ContextCompat.getColor(context, R.color.ruter_link_blue)

            return when {
                // For a null authority, authority?.id is null, and contains(null) is false, so a
                // null authority falls through to the later branches.
                authorities.contains(authority?.id) -> {
                    LineColors(
                        primaryColor,
                        secondaryColor
                    )
                }
                authority?.id == "NSB:Authority:NSB" -> {
                    LineColors(
                        nsbColor,
                        textColor
                    )
                }
                // The null branch and the else branch give the same gray and white pair.
                authority == null -> {
                    LineColors(
                        unknownAuthorityColor,
                        textColor
                    )
                }
                else -> {
                    LineColors(
                        unknownAuthorityColor,
                        textColor
                    )
                }
            }
        }
    }
}
