/*
 * A no-argument function that can also report whether it was cancelled.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface CancellableContinuation extends Function0 {

  boolean isCancelled();
}
