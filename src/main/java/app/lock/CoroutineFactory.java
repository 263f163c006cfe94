/*
 * Declares how to build this package's callables: jobs and cancellable continuations from
 * no-argument blocks, optionally with a value or with interrupt and match handlers, plus handler
 * wrappers, a completion, a continuation and a suspend runner.
 */
package app.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface CoroutineFactory {

  ContinuationMarker createJob(Function0 block);

  Completion getCompletion();

  CancellableContinuation createCancellable(Function0 block);

  CancellableContinuation createCancellableWith(Function0 block, Object value);

  CancellableContinuation createCancellableHandlers(
      Function0 block, Function1 interruptHandler, Function1 matchHandler);

  Continuation getLockFactory();

  Object runSuspend(Function0 block);

  InterruptedHandler createHandler(Function1 handler);

  MatchHandler createMatchHandler(Function1 handler);
}
