/*
 * A no-argument function type, returned by the coroutine factory's createJob.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface ContinuationMarker extends Function0 {}
