@file:JvmName("SchedulerCalls")

package app.format

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Extension forms of SchedulerExtensionsKt, as Kotlin callers use them: work on the io scheduler,
 * results on the main thread.
 */
fun <T> Single<T>.applyDefaultSchedulers(): Single<T> = SchedulerExtensionsKt.applyDefaultSchedulersSingle(this)

fun <T> Observable<T>.applyDefaultSchedulers(): Observable<T> = SchedulerExtensionsKt.applyDefaultSchedulersObservable(this)

fun <T> Single<T>.applyDefaultSchedulersSingle(): Single<T> = SchedulerExtensionsKt.applyDefaultSchedulersSingle(this)

fun <T> Maybe<T>.applyDefaultSchedulersMaybe(): Maybe<T> = SchedulerExtensionsKt.applyDefaultSchedulersMaybe(this)

fun Completable.applyDefaultSchedulersCompletable(): Completable = SchedulerExtensionsKt.applyDefaultSchedulersCompletable(this)

fun <T> Single<T>.applyDefaultSchedulersCompletable(): Single<T> = SchedulerExtensionsKt.applyDefaultSchedulersSingle(this)
