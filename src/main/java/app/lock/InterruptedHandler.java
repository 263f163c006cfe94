/*
 * A one-argument function type, returned by the coroutine factory's createHandler.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface InterruptedHandler extends Function1 {}
