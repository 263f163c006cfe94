/*
 * Classifies a saved place as home, work or another point of interest, and each constant supplies
 * two drawable resource ids: a normal icon and a white variant.
 */
package no.calvadex.reise.model.entur

import no.calvadex.ostfoldkollektivtrafikk.R

enum class Type {
    HOME {
        override val icon: Int = R.drawable.ic_my_home
        override val whiteIcon: Int = R.drawable.ic_my_home_white
    },
    WORK {
        override val icon: Int = R.drawable.ic_my_work
        override val whiteIcon: Int = R.drawable.ic_my_work_white
    },
    POI {
        override val icon: Int = R.drawable.ic_my_poi
        override val whiteIcon: Int = R.drawable.ic_my_poi_white
    };

    abstract val icon: Int
    abstract val whiteIcon: Int
}
