/*
 * Walks a list of interceptors by position. Each proceed call hands the request to the interceptor
 * at the current index, together with a new chain that points one step further, so that
 * interceptor can call proceed to reach the next one.
 */
package interceptors;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain;

import kotlinx.coroutines.flow.Flow;

public final class InterceptorChain implements ApolloInterceptorChain {
    private final List interceptors;
    private final int index;

    public InterceptorChain(List list, int i) {
        Intrinsics.checkNotNullParameter(list, "interceptors");
        this.interceptors = list;
        this.index = i;
    }

    @Override
    public Flow proceed(ApolloRequest enturApi) {
        Intrinsics.checkNotNullParameter(enturApi, "request");
        boolean inRange = true;
        // Proceeding past the last interceptor throws, so the final interceptor must answer
        // without calling proceed.
        if (this.index >= this.interceptors.size()) {
            inRange = false;
        }
        if (inRange) {
            return ((Interceptor) this.interceptors.get(this.index)).intercept(enturApi, new InterceptorChain(this.interceptors, this.index + 1));
        }
        throw new IllegalStateException("Check failed.");
    }
}
