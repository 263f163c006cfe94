/*
 * Runs the d_2 source and then the p_2 fallback through one OnErrorResumeObserver, which b0 first
 * passes to the downstream observer's e. Values reach downstream through f, and a Throwable from
 * either source goes straight to downstream.a. The observer keeps its b_2 in its own
 * AtomicReference.
 */
package reactive.operator;

import java.util.concurrent.atomic.AtomicReference;

import o5.c_2;
import o5.d_2;
import o5.o_2;
import o5.p_2;
import o5.r_2;

import r5.b_2;

// Subscribes to the completable source first and switches to the fallback source once it completes.
public final class OnErrorResumeSource extends o_2 {
    final d_2 source;
    final p_2 fallback;

    public OnErrorResumeSource(d_2 source, p_2 fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    protected void b0(r_2 observer) {
        OnErrorResumeObserver parent = new OnErrorResumeObserver(observer, fallback);
        observer.e(parent);
        source.a(parent);
    }

    final static class OnErrorResumeObserver extends AtomicReference implements r_2, c_2, b_2 {
        final r_2 downstream;
        p_2 fallback;

        OnErrorResumeObserver(r_2 downstream, p_2 fallback) {
            this.fallback = fallback;
            this.downstream = downstream;
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void b() {
            // The first b() sets fallback to null and subscribes this observer to the fallback;
            // the fallback's own b() then finds null and calls downstream.b(). When the fallback
            // passed in was null, the first b() calls downstream.b() at once.
            p_2 f = fallback;
            if (f == null) {
                downstream.b();
            } else {
                fallback = null;
                f.c(this);
            }
        }

        @Override
        public void c() {
            u5.c_2.a(this);
        }

        @Override
        public void e(b_2 d) {
            u5.c_2.f(this, d);
        }

        @Override
        public void f(Object o) {
            downstream.f(o);
        }

        @Override
        public boolean l() {
            return u5.c_2.d((b_2) get());
        }
    }
}
