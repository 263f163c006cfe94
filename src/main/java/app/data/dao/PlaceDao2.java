/*
 * Declares place storage operations: list all, details by id, insert, and a count and a delete
 * keyed by type.
 */
package app.data.dao;

import relation.FavoriteTravel;

import myplace3.PlaceRecord;

import java.util.List;

public interface PlaceDao2 {
    List getPlaces();

    void deleteOlder(int type);

    FavoriteTravel getPlaceDetails(int id);

    void insert(PlaceRecord placeRecord);

    int countPlaces(int type);
}
