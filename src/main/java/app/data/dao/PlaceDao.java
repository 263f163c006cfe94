/*
 * Declares a single insert of one PlaceEntity into the place store.
 */
package app.data.dao;

import myplace3.PlaceEntity;

public interface PlaceDao {

    public void insert(PlaceEntity tblPlace);
}
