/*
 * Point-of-interest place: an Area that fixes the POI icons and type, uses its simple class name
 * as type name, and does nothing on click.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context

import com.google.android.gms.maps.model.LatLng

import no.calvadex.ostfoldkollektivtrafikk.R

class Poi(
    override val id: String,
    override val name: String,
    override val locality: String,
    override val county: String,
    override val latLng: LatLng
) : Area(id, name, locality, county, latLng) {

    @Transient
    override val icon = R.drawable.ic_place_poi
    @Transient
    override val whiteIcon = R.drawable.ic_place_poi_white
    @Transient
    override val type: PlaceType = PlaceType.POI

    override fun getTypeName(context: Context) = javaClass.simpleName
    /**
     * Left empty, so tapping a POI starts no screen, whereas Quay opens departures.
     */
    override fun onClick(activity: Activity) {}
}
