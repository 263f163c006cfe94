/*
 * Singleton LockFactory whose lock and unlock calls return at once without any locking.
 */
package app.lock;

public final class NoOpLock implements LockFactory {

  public static final NoOpLock INSTANCE = new NoOpLock();

  @Override
  public void unlock() {
    // do nothing
  }

  @Override
  public void lock() {
    // do nothing
  }

  private NoOpLock() {}
}
