/*
 * Adds the app's default threading to RxJava sources: subscription work runs on the io scheduler
 * and results are delivered on the Android main thread. There is one function per reactive type
 * (Single, Maybe, Observable, Completable), and each returns the wrapped source.
 */
package app.format;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public abstract class SchedulerExtensionsKt {
    /**
     * The four wrappers apply the same pair of schedulers, Schedulers.io() then AndroidSchedulers.mainThread(), each to one
     * source type. Keep them in step when changing either scheduler.
     */
    public static final <T> Single<T> applyDefaultSchedulersSingle(Single<T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // subscribeOn moves the upstream subscription and its blocking work onto the io pool.
        // observeOn then hands every emission, error and completion to the main thread, so
        // downstream callbacks run there.
        Single<T> scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "applyDefaultSchedulers");
        return scheduled;
    }

    public static final <T> Maybe<T> applyDefaultSchedulersMaybe(Maybe<T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // A Maybe may complete without a value; that empty completion is also delivered on the
        // main thread.
        Maybe<T> scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }

    public static final <T> Observable<T> applyDefaultSchedulersObservable(Observable<T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Observable<T> scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }

    public static final Completable applyDefaultSchedulersCompletable(Completable source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // A Completable emits no items, so only its completion or error crosses to the main
        // thread.
        Completable scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }
}
