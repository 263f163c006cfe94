package ui.myplace;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.extensions.AnalyticsExtKt;
import analytics.AnalyticsProviderKt;

import entity.MyPlaceRow;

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
    private final r5.a_2 disposables = new r5.a_2();

    /**
     * Resolved on first use from the application context, not from the attached view.
     */
    private final Lazy analyticsLazy = LazyKt.lazy(() -> AnalyticsProviderKt.getAnalytics(MainApplication.Companion.getContext()));

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analyticsLazy.getValue();
    }

    /**
     * Must run before loadExistingNames or saveMyPlace, which read view without a null check.
     */
    public final void attachView(MyPlaceView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        MainApplication.Companion.getComponent().inject(this);
    }

    public final void loadExistingNames() {
        // Only the success path updates the view. A failed query is logged and showExistingNames
        // is not called.
        r5.b_2 disposable = SchedulerExtensionsKt.applySingleSchedulers(getDb().myPlaceDao().getAll().t().J(MyPlacePresenter::toIterable).Q(MyPlacePresenter::toName).j0()).w(names -> {
            Intrinsics.checkNotNullExpressionValue(names, "it");
            view.showExistingNames(names);
        }, error -> {
            Logger.INSTANCE.log(getLoggerTag(), "Failed to fetch my place names from db " + error);
        });
        m6.a_2.a(disposable, disposables);
    }

    private static final Iterable<MyPlaceWithPlaces> toIterable(List<MyPlaceWithPlaces> it) {
        return it;
    }

    /**
     * Rows without a MyPlaceRow or without a name map to an empty string rather than null, so the
     * names list never holds null.
     */
    private static final String toName(MyPlaceWithPlaces it) {
        MyPlaceRow myPlace = it.getMyPlace();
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
     * The analytics event is logged before the insert runs, so it is recorded even if saving
     * fails.
     */
    public final void saveMyPlace(MyPlace myPlace) {
        Intrinsics.checkNotNullParameter(myPlace, "myPlace");
        Context context = view.getContext();
        FirebaseAnalytics analytics = getAnalytics();
        String string = context.getString(R.string.did_save_my_place);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.did_save_my_place)");
        AnalyticsExtKt.logEvent(analytics, string);
        r5.b_2 disposable = SchedulerExtensionsKt.applyCompletableSchedulers(o5.b_2.g(() -> {
            MyPlacePresenter.insertMyPlace(MyPlacePresenter.this, myPlace);
        })).l(() -> {
            MyPlacePresenter.onMyPlaceSaved(MyPlacePresenter.this);
        }, error -> {
            Logger.INSTANCE.log(getLoggerTag(), "Failed saving my place " + error);
        });
        m6.a_2.a(disposable, disposables);
    }

    private static final void insertMyPlace(MyPlacePresenter presenter, MyPlace myPlace) {
        presenter.getDb().myPlaceDao().insert(PlaceMapper.toMyPlaceRow(myPlace));
    }

    private static final void onMyPlaceSaved(MyPlacePresenter presenter) {
        presenter.view.hideProgress();
        presenter.view.dismiss();
    }

    /**
     * Both subscriptions are added to disposables, so this one call covers every load and save
     * started here.
     */
    public final void dispose() {
        disposables.e();
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
