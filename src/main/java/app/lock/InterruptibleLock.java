/*
 * Wraps a lock so that acquiring it polls in 50 millisecond attempts and runs a cancellation check
 * after each failed attempt. A thread interrupt goes to a supplied handler instead of propagating.
 * The loop ends only when the lock is taken or something throws, so the cancellation check can
 * stop the wait only by throwing. The second constructor uses a new reentrant lock.
 */
package app.lock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterruptibleLock extends LockWrapper {

  private final Runnable checkCancelled;
  private final Function1 interruptedExceptionHandler;

  public InterruptibleLock(
      final Lock lock,
      final Runnable checkCancelled,
      final Function1 interruptedExceptionHandler) {
    super(lock);
    Intrinsics.checkNotNullParameter(lock, "lock");
    Intrinsics.checkNotNullParameter(checkCancelled, "checkCancelled");
    Intrinsics.checkNotNullParameter(interruptedExceptionHandler, "interruptedExceptionHandler");
    this.checkCancelled = checkCancelled;
    this.interruptedExceptionHandler = interruptedExceptionHandler;
  }

  public InterruptibleLock(
      final Runnable checkCancelled, final Function1 interruptedExceptionHandler) {
    this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
    Intrinsics.checkNotNullParameter(checkCancelled, "checkCancelled");
    Intrinsics.checkNotNullParameter(interruptedExceptionHandler, "interruptedExceptionHandler");
  }

  @Override
  public void lock() {
    try {
      // Each attempt waits up to 50 ms and the loop then retries. For a lock that frees after 120
      // ms, two attempts time out and the check runs twice before the third attempt succeeds.
      while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
        checkCancelled.run();
      }
    } catch (final InterruptedException e) {
      // If the handler returns normally, lock() returns without holding the lock, so callers
      // cannot assume they own it after an interrupt.
      interruptedExceptionHandler.invoke(e);
    }
  }
}
