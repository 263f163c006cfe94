/*
 * Declares the favorites store: blocking and Single reads of all DepartureEntity rows, an insert
 * returning a long, a delete, and a lookup by four keys.
 */
package app.data.dao;

import java.util.List;

import io.reactivex.Single;
import myplace3.DepartureEntity;

public interface FavoriteDao {

    public abstract List<DepartureEntity> getAll();

    public abstract Single<List<DepartureEntity>> observeAll();

    long insert(DepartureEntity tblFavorite);

    void delete(DepartureEntity tblFavorite);

    DepartureEntity findFavorite(String quayId, String stopId, String publicCode, String destination);

}
