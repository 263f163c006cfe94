/*
 * b0 creates one FlatMapObserver, passes it to the downstream observer's e, then subscribes it to
 * the n_2 source. Each source item goes through mapper to produce a p_2, and the same
 * FlatMapObserver subscribes to that p_2, so its items reach downstream through f. The observer
 * keeps its b_2 in its own AtomicReference via c_2.f, and c and l act on that stored value.
 */
package reactive.operator;

import java.util.concurrent.atomic.AtomicReference;

import o5.l_2;
import o5.n_2;
import o5.o_2;
import o5.p_2;
import o5.r_2;

import r5.b_2;

import t5.f_2;

import u5.c_2;

public final class FlatMapSource extends o_2 {
    final n_2 source;
    final f_2 mapper;

    public FlatMapSource(n_2 source, f_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void b0(r_2 observer) {
        FlatMapObserver parent = new FlatMapObserver(observer, mapper);
        observer.e(parent);
        source.a(parent);
    }

    final static class FlatMapObserver extends AtomicReference implements r_2, l_2, b_2 {
        final r_2 downstream;
        final f_2 mapper;

        FlatMapObserver(r_2 downstream, f_2 mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void b() {
            downstream.b();
        }

        @Override
        public void c() {
            c_2.a(this);
        }

        @Override
        public void d(Object o) {
            p_2 p;

            try {
                // A null mapper result or any Throwable the mapper raises goes to s5.a_2.b and
                // then to downstream.a, and no p_2 is subscribed.
                p = (p_2) v5.b_2.e(mapper.a(o), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                s5.a_2.b(ex);
                downstream.a(ex);
                return;
            }

            p.c(this);
        }

        @Override
        public void e(b_2 d) {
            c_2.f(this, d);
        }

        @Override
        public void f(Object o) {
            downstream.f(o);
        }

        @Override
        public boolean l() {
            return c_2.d((b_2) get());
        }
    }
}
