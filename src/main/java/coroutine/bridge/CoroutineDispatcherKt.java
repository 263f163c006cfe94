/*
 * Wraps the given s_2 in a new SchedulerCoroutineDispatcher; two wrappers of the same s_2 compare
 * equal.
 */
package coroutine.bridge;

import kotlinx.coroutines.g0_2;

import o5.s_2;

public abstract class CoroutineDispatcherKt {
   public static final g0_2 asCoroutineDispatcher(s_2 $this$asCoroutineDispatcher) {
      return new SchedulerCoroutineDispatcher($this$asCoroutineDispatcher);
   }
}
