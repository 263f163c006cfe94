/*
 * Declares one operation that takes a value and a no-argument function and returns an object.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface Continuation {

  Object proceed(Object value, Function0 c);
}
