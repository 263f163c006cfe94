/*
 * A request pipeline step that takes a request and the remaining chain and returns a response
 * flow.
 */
package interceptors;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain;

import kotlinx.coroutines.flow.Flow;

public interface Interceptor {
    Flow intercept(ApolloRequest enturApi, ApolloInterceptorChain linearRow);
}
