/*
 * Turns the stored favorite departures into an observable stream of departure groups.
 * observeFavorites defers the database read until someone subscribes and runs it on the IO
 * scheduler. It empties each group's estimated calls as the group passes, and on error it calls a
 * handler that throws IllegalStateException. The constructor asks the application component to
 * inject the database field. If the field is still unset, getDatabase throws
 * UninitializedPropertyAccessException.
 */
package app.favorites;

import java.util.ArrayList;
import java.util.Collection;

import myplace3.DepartureEntity;

import app.extensions.FavoriteDepartureExtKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.model.entur.FavoriteDeparture;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public final class FavoritesLoader {
    public KKReiseDatabase database;

    public FavoritesLoader() {
        MainApplication.Companion.getComponent().inject(this);
    }

    // Reads the stored favorite departures and emits each one as a departure group
    private static final ObservableSource loadFavorites(FavoritesLoader favoritesLoader) {
        Iterable favorites = favoritesLoader.getDatabase().getFavoriteDao().getAll();
        // Sizes the list to the favorites count when getAll returns a Collection, and to 10
        // otherwise.
        Collection departureGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        for (DepartureEntity departure : (Iterable<DepartureEntity>) favorites) {
            // Copies the entity's columns into a FavoriteDeparture, then converts that to a
            // DepartureGroup.
            departureGroups.add(FavoriteDepartureExtKt.toDepartureGroup(new FavoriteDeparture(departure.getStopId(), departure.getFromStopName(), departure.getQuayId(), departure.getLineId(), departure.getDestination(), departure.getPublicCode(), departure.getTransportationType(), departure.getColor())));
        }
        return Observable.fromIterable(departureGroups);
    }

    private static final void invokeOnNext(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void invokeOnError(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public final KKReiseDatabase getDatabase() {
        KKReiseDatabase kkReiseDatabase = this.database;
        if (kkReiseDatabase != null) {
            return kkReiseDatabase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    public final Observable observeFavorites() {
        final FavoritesLoader favoritesLoader = this;
        // With defer, each subscription runs the query again instead of reading once when the
        // stream is built. subscribeOn moves the query off the subscriber's thread onto IO.
        Observable observable = Observable.defer(() -> loadFavorites(favoritesLoader)).subscribeOn(Schedulers.io());
        final Function1 clearEstimatedCalls = ClearEstimatedCalls.INSTANCE;
        // Each group has its estimated calls emptied before subscribers receive it.
        Observable cleared = observable.doOnNext(obj -> invokeOnNext(clearEstimatedCalls, obj));
        final Function1 throwOnFailure = ThrowOnFailure.INSTANCE;
        // Adds the throwing handler, which runs when the query or a later step fails, before the
        // error reaches subscribers.
        Observable result = cleared.doOnError(obj -> invokeOnError(throwOnFailure, obj));
        return result;
    }
}
