package app.favorites

import myplace3.PlaceEntity
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place
import relation.MyPlaceWithPlaces

/** The stored place as the app's model. */
fun PlaceEntity.toPlace(): Place = PlaceMapper.toPlace(this)

/** The stored my place with its place, as the app's model. */
fun MyPlaceWithPlaces.toPlace(): MyPlace = PlaceMapper.toMyPlace(this)
