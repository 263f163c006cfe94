/*
 * await subscribes an anonymous v_2 observer to the receiver and returns what the o_2 continuation
 * built from $completion yields through z(). disposeOnCancellation, which
 * SchedulerCoroutineDispatcher also uses, registers through v an OnCancel handler. That handler
 * calls c() on the given b_2, whatever Throwable it is passed.
 */
package coroutine.bridge;

import d7.l_2;

import kotlinx.coroutines.n_2;
import kotlinx.coroutines.o_2;

import o5.v_2;
import o5.x_2;

import r5.b_2;

import r6.u_2;

import v6.d_2;

import x6.h_2;

public abstract class PublisherAwaitKt {
   // Suspends until the source reports a value or an error.
   public static final Object await(x_2 $this$await, d_2 $completion) {
      o_2 cancellable$iv = new o_2(w6.b_2.c($completion), 1);
      n_2 cont = cancellable$iv;
      cancellable$iv.C();
      // The observer's d passes the value to cont.m. Its a wraps e with r6.o_2.a before passing it
      // to cont.m. Its e hands the b_2 it receives to disposeOnCancellation.
      $this$await.a(new v_2() {
         @Override
         public void d(Object t) {
            cont.m(r6.n_2.a(t));
         }

         @Override
         public void a(Throwable e) {
            d_2 continuation = cont;
            r6.n_2.a_2 companion = r6.n_2.p;
            continuation.m(r6.n_2.a(r6.o_2.a(e)));
         }

         @Override
         public void e(b_2 d) {
            PublisherAwaitKt.disposeOnCancellation(cont, d);
         }
      });
      Object result = cancellable$iv.z();
      if (result == w6.b_2.d()) {
         h_2.c($completion);
      }

      return result;
   }

   public static final void disposeOnCancellation(n_2 $this$disposeOnCancellation, final b_2 disposable) {
      class OnCancel extends e7.o_2 implements l_2 {
         OnCancel() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.invoke((Throwable)p1);
            return u_2.a;
         }

         public final void invoke(Throwable it) {
            disposable.c();
         }
      }

      $this$disposeOnCancellation.v(new OnCancel());
   }
}
