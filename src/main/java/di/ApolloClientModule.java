/*
 * Supplies the ApolloClient binding by delegating to AppComponent.apolloClient with the
 * application context and the injected OkHttpClient; a null result makes checkNotNullFromProvides
 * throw instead of being returned.
 */
package di;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class ApolloClientModule implements Provider<ApolloClient> {
  public static ApolloClient provideApolloClient(AppComponent component, Context appContext, OkHttpClient httpClient ) {
    return Preconditions.checkNotNullFromProvides(component.apolloClient(appContext, httpClient));
  }
}
