/*
 * Declares a blocking read of MyPlaceLink rows, an insert, a delete, and a Single read that emits
 * PreviousTravelWithPlaces lists.
 */
package app.data.dao;

import java.util.List;

import io.reactivex.Single;

import myplace3.MyPlaceLink;
import relation.PreviousTravelWithPlaces;

public interface PlaceRelationDao {
    public abstract List<MyPlaceLink> getAll();

    public abstract Single<List<PreviousTravelWithPlaces>> observeAll();

    void insert(MyPlaceLink tblMyPlaceRelation);

    void delete(MyPlaceLink tblMyPlaceRelation);
}
