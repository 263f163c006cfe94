/*
 * Converts places between domain objects and their stored entity forms. toPlaceEntity flattens a
 * Place into a PlaceEntity and stores up to four stop-place transport modes as integer codes.
 * toPlace rebuilds the subclass chosen by the stored type and uses toTransportModes to restore the
 * modes. toMyPlace and toMyPlaceEntity convert saved named places. The MyPlace2 entity keeps only
 * a place id, and toMyPlace takes the place itself from the joined record's list.
 */
package app.favorites;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import myplace3.MyPlace2;
import myplace3.PlaceEntity;

import app.extensions.TransportModeKt;

import kotlin.collections.CollectionsKt;

import no.calvadex.reise.graphql.type.TransportMode;
import no.calvadex.reise.model.entur.Address;
import no.calvadex.reise.model.entur.Area;
import no.calvadex.reise.model.entur.MyLocation;
import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.model.entur.Poi;
import no.calvadex.reise.model.entur.StopPlace;
import no.calvadex.reise.model.entur.Street;
import no.calvadex.reise.model.entur.TransportationType;

import relation.MyPlaceWithPlaces;

public abstract class PlaceMapper {
    public static final PlaceEntity toPlaceEntity(Place place) {
        String id = place.getId();
        String name = place.getName();
        String locality = place.getLocality();
        String county = place.getCounty();
        // Only a Street supplies a street name; every other subclass stores null in that column.
        Street street = place instanceof Street ? (Street) place : null;
        String streetName = street != null ? street.getStreet() : null;
        boolean isStopPlace = place instanceof StopPlace;
        StopPlace stopPlace = isStopPlace ? (StopPlace) place : null;
        TransportMode primaryTransportMode;
        TransportationType primaryType;
        int primaryValue;
        // The primary code falls back to OTHER's value when the place is not a StopPlace, has no
        // primary mode, or its mode maps to no TransportationType. Because of this fallback, this
        // method never stores a null primary.
        if (stopPlace != null && (primaryTransportMode = stopPlace.getPrimaryTransportMode()) != null
                && (primaryType = TransportModeKt.toTransportationType(primaryTransportMode)) != null) {
            primaryValue = primaryType.getValue();
        } else {
            primaryValue = TransportationType.OTHER.getValue();
        }
        Integer primary = primaryValue;
        TransportMode secondaryTransportMode;
        TransportationType secondaryType;
        Integer secondary;
        // Unlike the primary, the secondary, third and fourth codes are stored as null when absent
        // or unmapped.
        if (stopPlace != null && (secondaryTransportMode = stopPlace.getSecondaryTransportMode()) != null
                && (secondaryType = TransportModeKt.toTransportationType(secondaryTransportMode)) != null) {
            secondary = secondaryType.getValue();
        } else {
            secondary = null;
        }
        TransportMode thirdTransportMode;
        TransportationType thirdType;
        Integer third;
        if (stopPlace != null && (thirdTransportMode = stopPlace.getThirdTransportMode()) != null
                && (thirdType = TransportModeKt.toTransportationType(thirdTransportMode)) != null) {
            third = thirdType.getValue();
        } else {
            third = null;
        }
        TransportMode fourthTransportMode;
        TransportationType fourthType;
        Integer fourth;
        if (stopPlace != null && (fourthTransportMode = stopPlace.getFourthTransportMode()) != null
                && (fourthType = TransportModeKt.toTransportationType(fourthTransportMode)) != null) {
            fourth = fourthType.getValue();
        } else {
            fourth = null;
        }
        // Stores the PlaceType's value. toPlace reads the type back by comparing it with PlaceType
        // ordinals.
        int type = place.getType().getValue();
        double latitude = place.getLatLng().latitude;
        double longitude = place.getLatLng().longitude;
        return new PlaceEntity(id, name, locality, county, streetName, primary, secondary, third, fourth, type, latitude, longitude);
    }

    // Each further transport mode is only read when the previous one is present
    public static final List toTransportModes(PlaceEntity placeEntity) {
        List arrayList = new ArrayList<>();
        // A null primary yields an empty list. With a non-null primary, a null secondary and a
        // non-null third, the list has one element, because the chain stops at the secondary and
        // never reads the third.
        Integer primary = placeEntity.getTransportationType();
        if (primary != null) {
            TransportationType.Companion companion = TransportationType.Companion;
            arrayList.add(companion.fromInt(primary.intValue()).toEnturTransportMode());
            Integer secondary = placeEntity.getSecondaryTransportationType();
            if (secondary != null) {
                arrayList.add(companion.fromInt(secondary.intValue()).toEnturTransportMode());
                Integer third = placeEntity.getThirdTransportationType();
                if (third != null) {
                    arrayList.add(companion.fromInt(third.intValue()).toEnturTransportMode());
                    Integer fourth = placeEntity.getFourthTransportationType();
                    if (fourth != null) {
                        arrayList.add(companion.fromInt(fourth.intValue()).toEnturTransportMode());
                    }
                }
            }
        }
        return arrayList;
    }

    public static final MyPlace toMyPlace(MyPlaceWithPlaces myPlaceWithPlaces) {
        MyPlace2 myPlace = myPlaceWithPlaces.getMyPlace();
        // A null MyPlace2 gives a null id and an empty name, and a null name on its own also falls
        // back to an empty string.
        Long id = myPlace != null ? myPlace.getId() : null;
        MyPlace2 namedPlace = myPlaceWithPlaces.getMyPlace();
        String str = "";
        String name;
        if (namedPlace != null && (name = namedPlace.getName()) != null) {
            str = name;
        }
        List places = myPlaceWithPlaces.getPlaces();
        PlaceEntity placeEntity;
        // Only the first linked place is used. A null or empty list leaves the MyPlace without a
        // place.
        if (places != null) {
            placeEntity = (PlaceEntity) CollectionsKt.firstOrNull(places);
        } else {
            placeEntity = null;
        }
        return new MyPlace(id, str, placeEntity != null ? toPlace(placeEntity) : null);
    }

    public static final Place toPlace(PlaceEntity placeEntity) {
        String str;
        // The stored code is matched in turn against five PlaceType ordinals. Any code that
        // matches none of them becomes a Poi.
        int type = placeEntity.getType();
        if (type == Place.PlaceType.STOPPLACE.ordinal()) {
            return new StopPlace(placeEntity.getPlaceId(), placeEntity.getName(), placeEntity.getLocality(), placeEntity.getCounty(), new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()), toTransportModes(placeEntity));
        }
        if (type == Place.PlaceType.ADDRESS.ordinal()) {
            String id = placeEntity.getPlaceId();
            String name = placeEntity.getName();
            String street = placeEntity.getStreet();
            // A null street becomes an empty string, and the Street branch below does the same.
            if (street == null) {
                street = "";
            }
            return new Address(id, name, street, placeEntity.getLocality(), placeEntity.getCounty(), new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()));
        }
        if (type == Place.PlaceType.AREA.ordinal()) {
            // The Area's last constructor argument is always null here.
            return new Area(placeEntity.getPlaceId(), placeEntity.getName(), placeEntity.getLocality(), placeEntity.getCounty(), new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()), null);
        }
        if (type == Place.PlaceType.MY_LOCATION.ordinal()) {
            // Only the coordinates are used for MyLocation; the id, name and other columns are
            // ignored.
            return new MyLocation(new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()));
        }
        if (type == Place.PlaceType.STREET.ordinal()) {
            String id = placeEntity.getPlaceId();
            String name = placeEntity.getName();
            String locality = placeEntity.getLocality();
            String county = placeEntity.getCounty();
            String street = placeEntity.getStreet();
            if (street == null) {
                str = "";
            } else {
                str = street;
            }
            return new Street(id, name, locality, county, str, new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()));
        }
        return new Poi(placeEntity.getPlaceId(), placeEntity.getName(), placeEntity.getLocality(), placeEntity.getCounty(), new LatLng(placeEntity.getLatitude(), placeEntity.getLongitude()));
    }

    public static final MyPlace2 toMyPlaceEntity(MyPlace myPlace) {
        Place place;
        // Stores only the place's id, or null when the MyPlace has no place.
        return new MyPlace2(myPlace.getDbId(), myPlace.getMyName(), (place = myPlace.getPlace()) != null ? place.getId() : null);
    }
}
