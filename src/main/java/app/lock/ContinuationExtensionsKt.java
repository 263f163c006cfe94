/*
 * Static helpers that resume a cancellable continuation or a continuation marker by calling its
 * invoke method and returning what it returns. Both fail on a null receiver or property through
 * the Kotlin null checks before anything is invoked.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ContinuationExtensionsKt {

  public static final Object resumeCancellable(
      final CancellableContinuation continuation, final Object value, final KProperty p) {
    Intrinsics.checkNotNullParameter(continuation, "<this>");
    Intrinsics.checkNotNullParameter(p, "p");

    return continuation.invoke();
  }

  public static final Object resumeCancellableJob(
      final ContinuationMarker marker, final Object value, final KProperty p) {
    Intrinsics.checkNotNullParameter(marker, "<this>");
    Intrinsics.checkNotNullParameter(p, "p");
    return marker.invoke();
  }
}
