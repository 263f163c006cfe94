/*
 * Passes lock and unlock to a wrapped Lock, a ReentrantLock by default, which subclasses can
 * reach.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(private val lock: Lock = ReentrantLock()): LockFactory {

  override fun unlock() {
      lock.unlock()
  }

  override fun lock() {
      lock.lock()
  }

  protected fun getLock(): Lock {
      return lock
  }
}
