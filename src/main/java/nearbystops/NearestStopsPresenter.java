package nearbystops;

import com.apollographql.apollo3.exception.ApolloNetworkException;

import errors.RuterError;

import app.graphql.query.NearestStopPlacesQuery;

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

/**
 * Presenter for the nearest-stops screen. attachView must run before fetchClosestStops, because
 * both result callbacks use view without a null check.
 */
public final class NearestStopsPresenter implements Loggable {

    @Nullable
    private NearestStopsView view;
    /**
     * Set during attachView through the component, or directly by NearestStopsBinder.injectApollo.
     * fetchClosestStops reads it only through getApollo.
     */
    @Inject
    @NotNull
    public x0.b_2 apollo;

    @NotNull
    private final r5.a_2 disposables = new r5.a_2();

    /**
     * Applied to the mapped result stream in fetchClosestStops.
     */
    private final long limit = 10;

    @Override
    public String getLoggerTag() {
        return Loggable.DefaultImpls.getLoggerTag(this);
    }

    @NotNull
    private final NearestStopPlacesQuery buildLocationInput(double lat, double lng) {
        return new NearestStopPlacesQuery(lat, lng, y0.c0_2.a.b(100));
    }

    private static final void dispatchNext(final Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchError(final Function1 callback, Object value) {
        callback.invoke(value);
    }

    private final o5.o_2 fetchNearestStops(x0.b_2 apollo, double lat, double lng) {
        o5.t_2 apolloObservable = l1.a_2.b(
            apollo.b0(buildLocationInput(lat, lng)),
            null,
            1,
            null).k();
        // Turns each response into its edge list. QuayListExtractor returns null when the response
        // has no data or no nearest.
        Function1 toQuays = QuayListExtractor.INSTANCE;
        o5.o_2 results = apolloObservable.q(o -> (Iterable) toQuays.invoke(o))
            .Q(o -> StopPlaceMapper.INSTANCE.toStopPlace((NearestStopPlacesQuery.Edge) o))
                .U(o -> {
                    // Failures that reach this handler are logged with this presenter's tag.
                    Throwable t = (Throwable) o;
                    Intrinsics.checkNotNullParameter(t, "t");
                    Logger.INSTANCE.log(NearestStopsPresenter.this.getLoggerTag(), "Failed to fetch nearest stop places " + t);
                    return o5.o_2.C(t);
                });
        Intrinsics.checkNotNullExpressionValue(results,
            "@Throws(NullPointerExcep…le.error(t)\n            }");
        return results;
    }

    public final void attachView(@NotNull NearestStopsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        // Injection happens here, so apollo stays unset until the first attachView.
        MainApplication.Companion.getComponent().inject(this);
    }

    public final void fetchClosestStops(@NotNull Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // An empty result is shown as an error, not as an empty list. The code is 205 when the
        // place is an Area and 204 otherwise.
        final Function1<List, Unit> onNextClosestStops = stops -> {
            NearestStopsPresenter.this.view.hideLoading();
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
            // A network failure gives 101 whatever the place type. Any other failure gives 223 for
            // an Area and 222 otherwise.
            int errorCode = throwable instanceof ApolloNetworkException ? 101 : (place instanceof Area ? 223 : 222);
            currentView.showError(new RuterError(errorCode));
            return Unit.INSTANCE;
        };
        r5.b_2 subscription = SchedulerExtensionsKt.applyDefaultSchedulersCompletable(fetchNearestStops(getApollo(), place.getLatLng().latitude, place.getLatLng().longitude)
            .g0(limit)
            .S(n6.a_2.b()).j0())
            .w(o -> dispatchNext(onNextClosestStops, o),
                o -> dispatchError(onErrorClosestStops, o));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchClosestStops(pl….addTo(disposables)\n    }");
        // Kept in disposables so that onDestroy can release it.
        m6.a_2.a(subscription, disposables);
    }

    public final x0.b_2 getApollo() {
        return apollo;
    }

    /**
     * Releases every subscription added by fetchClosestStops. The view reference stays set.
     */
    public final void onDestroy() {
        disposables.e();
    }
}
