/*
 * Declares recent-place storage: a deferred Single of entries with their places, plus insert,
 * update and lookup by id.
 */
package app.data.dao;

import myplace3.RecentPlace;

import io.reactivex.Single;

import relation.RecentPlaceWithPlaces;

import java.util.List;

public interface RecentPlaceDao {
    Single<List<RecentPlaceWithPlaces>> getRecentPlaces();

    void insert(RecentPlace recentPlace);

    void update(RecentPlace recentPlace);

    RecentPlace findById(String id);
}
