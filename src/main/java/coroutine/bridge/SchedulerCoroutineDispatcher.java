/*
 * Adapts an s_2 to kotlinx.coroutines as a g_2 that also implements t0_2. dispatch hands each
 * block to the wrapped s_2's c method. Both timed methods schedule through its d method with the
 * delay in milliseconds and keep the returned b_2, so c() can be called on it later.
 */
package coroutine.bridge;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.b1_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.n_2;
import kotlinx.coroutines.t0_2;

import o5.s_2;

import r5.b_2;

import r6.u_2;

import v6.g_2;

public final class SchedulerCoroutineDispatcher extends g0_2 implements t0_2 {
   private final s_2 dispatcher;

   public SchedulerCoroutineDispatcher(s_2 dispatcher) {
      super();
      this.dispatcher = dispatcher;
   }

   @Override
   public void dispatch(g_2 context, Runnable block) {
      this.dispatcher.c(block);
   }

   @Override
   public boolean equals(Object other) {
      // equals and hashCode both use the wrapped s_2's identity, so two dispatchers built from the
      // same s_2 are equal and hash alike.
      return other instanceof SchedulerCoroutineDispatcher && ((SchedulerCoroutineDispatcher)other).dispatcher == this.dispatcher;
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(this.dispatcher);
   }

   @Override
   public String toString() {
      return this.dispatcher.toString();
   }

   private static final void invokeOnTimeout$cancelDisposable(b_2 disposable) {
      disposable.c();
   }

   @Override
   public b1_2 invokeOnTimeout(long timeMillis, Runnable block, g_2 context) {
      final b_2 disposable = this.dispatcher.d(block, timeMillis, TimeUnit.MILLISECONDS);
      // The returned b1_2 calls c() on the scheduled task's b_2 when it is invoked.
      return () -> invokeOnTimeout$cancelDisposable(disposable);
   }

   private static final void scheduleResumeAfterDelay$resumeWithUnit(n_2 $cc, SchedulerCoroutineDispatcher this$0) {
      $cc.h(this$0, u_2.a);
   }

   // Resumes the continuation after the delay; cancelling the continuation disposes the scheduled task.
   @Override
   public void scheduleResumeAfterDelay(long timeout, final n_2 continuation) {
      // The scheduled task passes this dispatcher and u_2.a to the continuation's h method.
      final b_2 disposable = this.dispatcher.d(
              () -> scheduleResumeAfterDelay$resumeWithUnit(continuation, this),
              timeout,
              TimeUnit.MILLISECONDS
      );

      PublisherAwaitKt.disposeOnCancellation(continuation, disposable);
   }
}
