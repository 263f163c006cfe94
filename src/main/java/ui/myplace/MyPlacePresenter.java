/*
 * Drives the screen that saves a my place. It passes the names already stored to the view and
 * writes a new place to the database. attachView must come first: it stores the view and runs
 * injection, which fills db, and both db and view are used by the other methods. Every
 * subscription is added to one CompositeDisposable, and dispose() clears it, cancelling pending
 * work while still allowing new subscriptions.
 */
package ui.myplace;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.extensions.AnalyticsExtKt;
import app.format.AnalyticsHolder;

import myplace3.MyPlace2;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.favorites.PlaceMapper;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.MainApplication;
import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

import org.jetbrains.anko.AnkoLogger;

import relation.MyPlaceWithPlaces;

import app.format.Logger;
import app.format.SchedulerExtensionsKt;

public final class MyPlacePresenter implements AnkoLogger {
    public KKReiseDatabase db;

    private MyPlaceView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Analytics is created on first use only, from the application object.
     */
    private final Lazy analyticsLazy = LazyKt.lazy(() -> AnalyticsHolder.getAnalytics(MainApplication.getApp()));

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analyticsLazy.getValue();
    }

    public final void attachView(MyPlaceView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        MainApplication.getComponent().inject(this);
    }

    public final void loadExistingNames() {
        // observeAll yields lists; each list is flattened into single entries, mapped to names and
        // collected again by toList, which emits once the upstream completes. Errors are only
        // logged, so the view then gets no names.
        Disposable disposable = SchedulerExtensionsKt.applyDefaultSchedulersSingle(getDb().getFavoriteDeparturesDao().observeAll().toObservable().flatMapIterable(MyPlacePresenter::toIterable).map(MyPlacePresenter::toName).toList()).subscribe(names -> {
            Intrinsics.checkNotNullExpressionValue(names, "it");
            view.showExistingNames(names);
        }, error -> {
            Logger.INSTANCE.log(getLoggerTag(), "Failed to fetch my place names from db " + error);
        });
        disposables.add(disposable);
    }

    private static final Iterable<MyPlaceWithPlaces> toIterable(List<MyPlaceWithPlaces> it) {
        return it;
    }

    /**
     * An entry without a place or without a name maps to an empty string.
     */
    private static final String toName(MyPlaceWithPlaces it) {
        MyPlace2 myPlace = it.getMyPlace();
        if (myPlace != null) {
            String it2 = myPlace.getName();
            if (it2 != null) {
                return it2;
            }
        }
        return "";
    }

    public final KKReiseDatabase getDb() {
        return db;
    }

    /**
     * The analytics event is logged before the insert starts, so it is recorded even if saving
     * fails. On success the view hides progress and is dismissed; on failure the error is only
     * logged and the view stays open.
     */
    public final void saveMyPlace(MyPlace myPlace) {
        Intrinsics.checkNotNullParameter(myPlace, "myPlace");
        Context context = view.getContext();
        FirebaseAnalytics analytics = getAnalytics();
        String string = context.getString(R.string.did_save_my_place);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.did_save_my_place)");
        AnalyticsExtKt.logEvent(analytics, string);
        Disposable disposable = SchedulerExtensionsKt.applyDefaultSchedulersCompletable(Completable.fromAction(() -> {
            MyPlacePresenter.insertMyPlace(MyPlacePresenter.this, myPlace);
        })).subscribe(() -> {
            MyPlacePresenter.onMyPlaceSaved(MyPlacePresenter.this);
        }, error -> {
            Logger.INSTANCE.log(getLoggerTag(), "Failed saving my place " + error);
        });
        disposables.add(disposable);
    }

    /**
     * Converts the model into a database entity through PlaceMapper before inserting it.
     */
    private static final void insertMyPlace(MyPlacePresenter presenter, MyPlace myPlace) {
        presenter.getDb().getFavoriteDeparturesDao().insert(PlaceMapper.toMyPlaceEntity(myPlace));
    }

    private static final void onMyPlaceSaved(MyPlacePresenter presenter) {
        presenter.view.hideProgress();
        presenter.view.dismiss();
    }

    public final void dispose() {
        disposables.clear();
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
