package app.format;

import kotlin.jvm.internal.Intrinsics;

public abstract class SchedulerExtensionsKt {
    /**
     * The four wrappers apply the same pair of schedulers, n6.a_2.b() then q5.b_2.b(), each to one
     * source type. Keep them in step when changing either scheduler.
     */
    public static final o5.b_2 applyDefaultSchedulersSingle(o5.b_2 source) {
        Intrinsics.f(source, "<this>");
        o5.b_2 scheduled = source.n(n6.a_2.b()).i(q5.b_2.b());
        Intrinsics.e(scheduled, "applyDefaultSchedulers");
        return scheduled;
    }

    public static final o5.j_2 applyDefaultSchedulersMaybe(o5.j_2 source) {
        Intrinsics.f(source, "<this>");
        o5.j_2 scheduled = source.r(n6.a_2.b()).m(q5.b_2.b());
        Intrinsics.e(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }

    public static final o5.o_2 applyDefaultSchedulersObservable(o5.o_2 source) {
        Intrinsics.f(source, "<this>");
        o5.o_2 scheduled = source.c0(n6.a_2.b()).S(q5.b_2.b());
        Intrinsics.e(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }

    public static final o5.t_2 applyDefaultSchedulersCompletable(o5.t_2 source) {
        Intrinsics.f(source, "<this>");
        o5.t_2 scheduled = source.y(n6.a_2.b()).t(q5.b_2.b());
        Intrinsics.e(scheduled, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
        return scheduled;
    }
}
