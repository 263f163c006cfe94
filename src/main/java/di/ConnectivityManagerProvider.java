/*
 * Builds a ConnectivityManager through ApplicationContextSource, taking the Context from a
 * separate provider. get() resolves that context on each call and passes it to the static
 * provideConnectivityManager, which rejects a null result.
 */
package di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerProvider implements Provider<ConnectivityManager> {
  private final ApplicationContextSource module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerProvider(ApplicationContextSource module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Nothing is cached here, so every get() asks contextProvider and the module again; keeping a
    // single instance is up to the module or to whoever holds this provider.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static ConnectivityManagerProvider create(ApplicationContextSource module,
      Provider<Context> contextProvider) {
    return new ConnectivityManagerProvider(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(ApplicationContextSource instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.connectivityManager(context));
  }
}
