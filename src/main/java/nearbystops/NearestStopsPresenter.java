/*
 * Looks up up to ten stop places nearest a given place and reports them to a NearestStopsView.
 * attachView stores the view and runs component injection, which fills the Apollo client, so it
 * has to be called before fetchClosestStops. fetchNearestStops runs the GraphQL query on the io
 * scheduler, flattens the result edges with QuayListExtractor, maps each edge with
 * StopPlaceMapper, and logs any error before passing it on. fetchClosestStops then collects the
 * first ten results into a list on the main thread and turns either the list or the error into
 * view calls. Every subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package nearbystops;

import com.apollographql.apollo3.exception.ApolloNetworkException;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.rx2.Rx2Apollo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import errors.RuterError;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Loggable;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.model.entur.Area;
import no.calvadex.reise.model.entur.Place;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.format.Logger;
import app.format.SchedulerExtensionsKt;

public final class NearestStopsPresenter implements Loggable {

    @Nullable
    private NearestStopsView view;
    @Inject
    @NotNull
    public ApolloClient apollo;

    @NotNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Most stop places kept per lookup; take(limit) ends the stream after this many items.
     */
    private final long limit = 10;

    @Override
    public String getLoggerTag() {
        return Loggable.DefaultImpls.getLoggerTag(this);
    }

    @NotNull
    private final NearestStopPlacesQuery buildLocationInput(double lat, double lng) {
        // The query takes the coordinates plus an explicit value of 100 for its optional argument.
        return new NearestStopPlacesQuery(lat, lng, Optional.Companion.present(100));
    }

    private static final void dispatchNext(final Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchError(final Function1 callback, Object value) {
        callback.invoke(value);
    }

    private final Observable fetchNearestStops(ApolloClient apollo, double lat, double lng) {
        Observable apolloObservable = Rx2Apollo.single(
            apollo.query(buildLocationInput(lat, lng)),
            Schedulers.io()).toObservable();
        Function1 toQuays = QuayListExtractor.INSTANCE;
        // A null edge list (no data or no nearest result) becomes an empty iterable. The stream
        // then completes with no items, and the view is shown the "no stops" error instead of
        // receiving a failure.
        Observable results = apolloObservable.flatMapIterable(o -> {
            Iterable quays = (Iterable) toQuays.invoke(o);
            return quays != null ? quays : Collections.emptyList();
        })
            .map(o -> StopPlaceMapper.INSTANCE.toStopPlace((NearestStopPlacesQuery.Edge) o))
                .onErrorResumeNext(o -> {
                    // Logs the failure and re-emits the same error, so the subscriber's error
                    // callback still runs.
                    Throwable t = (Throwable) o;
                    Intrinsics.checkNotNullParameter(t, "t");
                    Logger.INSTANCE.log(NearestStopsPresenter.this.getLoggerTag(), "Failed to fetch nearest stop places " + t);
                    return Observable.error(t);
                });
        Intrinsics.checkNotNullExpressionValue(results,
            "@Throws(NullPointerExcep…le.error(t)\n            }");
        return results;
    }

    public final void attachView(@NotNull NearestStopsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        MainApplication.getComponent().inject(this);
    }

    public final void fetchClosestStops(@NotNull Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        final Function1<List, Unit> onNextClosestStops = stops -> {
            NearestStopsPresenter.this.view.hideLoading();
            // An empty list is reported as an error code that depends on the place type: 205 for
            // an Area and 204 otherwise.
            if (stops.isEmpty()) {
                NearestStopsPresenter.this.view.showError(new RuterError(place instanceof Area ? 205 : 204));
            } else {
                NearestStopsPresenter.this.view.showStopPlaces(stops);
            }
            return Unit.INSTANCE;
        };
        final Function1<Throwable, Unit> onErrorClosestStops = throwable -> {
            Logger.INSTANCE.log(NearestStopsPresenter.this.getLoggerTag(), "Failed fetching closest stops " + throwable);
            NearestStopsPresenter.this.view.hideLoading();
            NearestStopsView currentView = NearestStopsPresenter.this.view;
            // A network failure gives 101 for any place type. Any other failure gives 223 for an
            // Area and 222 otherwise; for example, a mapping error for a plain place gives 222.
            int errorCode = throwable instanceof ApolloNetworkException ? 101 : (place instanceof Area ? 223 : 222);
            currentView.showError(new RuterError(errorCode));
            return Unit.INSTANCE;
        };
        // take runs before toList, so the delivered list holds at most ten stops even if the query
        // returns more.
        Disposable subscription = SchedulerExtensionsKt.applyDefaultSchedulersSingle(fetchNearestStops(getApollo(), place.getLatLng().latitude, place.getLatLng().longitude)
            .take(limit)
            .observeOn(AndroidSchedulers.mainThread()).toList())
            .subscribe(o -> dispatchNext(onNextClosestStops, o),
                o -> dispatchError(onErrorClosestStops, o));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchClosestStops(pl….addTo(disposables)\n    }");
        // Tracked so that onDestroy can cancel a lookup that is still running.
        disposables.add(subscription);
    }

    public final ApolloClient getApollo() {
        return apollo;
    }

    public final void onDestroy() {
        // clear() disposes the pending subscriptions, so their callbacks no longer run once the
        // presenter is destroyed.
        disposables.clear();
    }
}
