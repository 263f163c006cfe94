package app.data.dao;

import java.util.List;

import o5.j_2;

import myplace3.MyPlaceLink;

/**
 * Access to MyPlaceLink rows: read all, observe, insert, delete.
 */
public interface PlaceRelationDao {
    public abstract List<MyPlaceLink> getAll();

    public abstract j_2<List<MyPlaceLink>> observeAll();

    void insert(MyPlaceLink tblMyPlaceRelation);

    void delete(MyPlaceLink tblMyPlaceRelation);
}
