/*
 * Passes the receiver and the given context to d_2.a and returns the f_2 that f_2.n builds from
 * that result.
 */
package coroutine.bridge;

import kotlinx.coroutines.reactive.d_2;

import o5.f_2;

import v6.g_2;

import y9.b_2;

public abstract class FlowToFlowableKt {
   public static final f_2 asFlowable(b_2 $this$asFlowable, g_2 contextForFlowProcessor) {
      return f_2.n(d_2.a($this$asFlowable, contextForFlowProcessor));
   }
}
