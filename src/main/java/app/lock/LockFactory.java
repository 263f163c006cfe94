/*
 * Declares a lock and unlock pair. The nested singleton DEFAULT builds an interruptible lock when
 * both a cancellation check and an interrupt handler are given, and a plain wrapper when either is
 * null.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface LockFactory {

  final class DefaultLockFactory {

    static final DefaultLockFactory INSTANCE = new DefaultLockFactory();

    public final LockWrapper createLock(
        final Runnable checkCancelled, final Function1 interruptedExceptionHandler) {
      if (checkCancelled != null && interruptedExceptionHandler != null) {
        return new InterruptibleLock(checkCancelled, interruptedExceptionHandler);
      }
      return new LockWrapper();
    }

    private DefaultLockFactory() {}
  }

  DefaultLockFactory DEFAULT = DefaultLockFactory.INSTANCE;

  void unlock();

  void lock();
}
