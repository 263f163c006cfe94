/*
 * A one-argument function that can also test whether a value matches.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface MatchHandler extends Function1 {

  boolean matches(Object value);
}
