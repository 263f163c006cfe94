/*
 * Records a place in the database as a recent place. recordRecentPlace runs its work through
 * Anko's doAsync, so it returns before the writes finish. It skips places that isSaveable rejects
 * and inserts the place row. It then either bumps the existing recent entry's count and timestamp
 * or inserts a new entry. The database must be injected before use, since getDatabase throws when
 * it is unset.
 */
package app.favorites;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import myplace3.RecentPlace;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.model.entur.MyLocation;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public final class RecentPlaceRecorder {

    public KKReiseDatabase database;

    public RecentPlaceRecorder() {
        MainApplication.Companion.getComponent().inject(this);
    }

    public final KKReiseDatabase getDatabase() {
        final KKReiseDatabase kkReiseDatabase = this.database;
        if (kkReiseDatabase != null) return kkReiseDatabase;
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    public static final boolean shouldSave(final RecentPlaceRecorder recorder, final Place place) {
        return recorder.isSaveable(place);
    }

    /**
     * A MyLocation is never saved, and neither is a place whose name, locality or county is empty
     * or only whitespace.
     */
    private final boolean isSaveable(final Place place) {
        return !(place instanceof MyLocation)
                && !StringsKt.isBlank(place.getName())
                && !StringsKt.isBlank(place.getLocality())
                && !StringsKt.isBlank(place.getCounty());
    }

    public final void recordRecentPlace(final Place place) {
        AsyncKt.doAsync(this, null, (Function1) new Function1() {
            @Override
            public Object invoke(Object p1) {
                a((AnkoAsyncContext) p1);
                return Unit.INSTANCE;
            }

            public final void a(final AnkoAsyncContext doAsync) {
                if (!shouldSave(RecentPlaceRecorder.this, place)) return;
                // On every saveable call, the place row is inserted before the recent entry is
                // looked up by the place's id.
                RecentPlaceRecorder.this.getDatabase().getPlaceDao().insert(PlaceMapper.toPlaceEntity(place));
                final RecentPlace recentPlace = RecentPlaceRecorder.this.getDatabase().getMyPlaceDao().findById(place.getId());
                final Unit updated;
                // When an entry exists, its count goes up by one, its timestamp is refreshed, and
                // the row is updated. The null marker below then skips the insert.
                if (recentPlace != null) {
                    // Timestamps are stored in seconds
                    recentPlace.setCount(recentPlace.getCount() + 1);
                    recentPlace.setTimeStamp(System.currentTimeMillis() / 1000);
                    RecentPlaceRecorder.this.getDatabase().getMyPlaceDao().update(recentPlace);
                    updated = Unit.INSTANCE;
                } else {
                    updated = null;
                }
                // A new entry starts with count 0, so a place recorded three times ends with count
                // 2.
                if (updated == null) {
                    RecentPlaceRecorder.this.getDatabase().getMyPlaceDao().insert(new RecentPlace(place.getId(), 0, System.currentTimeMillis() / 1000));
                }
            }
        });
    }
}
