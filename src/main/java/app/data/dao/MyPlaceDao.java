/*
 * Declares access to saved places joined with their PlaceEntity rows, plus deletion by placeId or
 * id, insert and upsert. DefaultImpls.replace deletes every row sharing the placeId before
 * inserting, so making both steps atomic needs an enclosing transaction.
 */
package app.data.dao;

import java.util.List;

import io.reactivex.Maybe;

import myplace3.MyPlace2;

import relation.MyPlaceWithPlaces;

public interface MyPlaceDao {

    public abstract List<MyPlaceWithPlaces> getAll();

    public abstract Maybe<List<MyPlaceWithPlaces>> observeAll();

    void deleteByPlaceId(String placeId);

    void deleteById(long id);

    abstract class DefaultImpls {
        // Sostituisce il luogo: elimina quelli con lo stesso placeId e poi inserisce
        public static void replace(MyPlaceDao dao, MyPlace2 tblMyPlace) {
            dao.deleteByPlaceId(tblMyPlace.getPlaceId());
            dao.insert(tblMyPlace);
        }
    }

    void insert(MyPlace2 tblMyPlace);

    void upsert(MyPlace2 tblMyPlace);

}
