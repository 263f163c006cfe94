/*
 * Provides the secondary OkHttpClient through AppComponent.secondaryHttpClient, using the same
 * four dependencies as the primary client: header, connectivity and upgrade interceptors and a
 * socket factory. Dependencies are stored as Providers and resolved only inside get(), which hands
 * the instances to the static provideService. That method can also be used directly and throws
 * through checkNotNullFromProvides on a null client.
 */
package di;

import dagger.internal.Preconditions;

import http.ConnectivityInterceptor;
import http.HeaderInterceptor;
import http.UpgradeInterceptor;

import javax.inject.Provider;
import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public final class SecondaryHttpClientProvider implements Provider<OkHttpClient> {
  /**
   * Component whose secondaryHttpClient method builds the client for every get().
   */
  private final AppComponent module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<UpgradeInterceptor> upgradeInterceptorProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  public SecondaryHttpClientProvider(AppComponent module, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider, Provider<UpgradeInterceptor> upgradeInterceptorProvider,
      Provider<SocketFactory> socketFactoryProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.upgradeInterceptorProvider = upgradeInterceptorProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each provider is queried on every call and the client is not cached here, so two get() calls
    // make two requests to the component.
    return provideService(module, headerInterceptorProvider.get(), connectivityInterceptorProvider.get(), upgradeInterceptorProvider.get(), socketFactoryProvider.get());
  }

  public static SecondaryHttpClientProvider create(AppComponent module,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<UpgradeInterceptor> upgradeInterceptorProvider, Provider<SocketFactory> socketFactoryProvider) {
    return new SecondaryHttpClientProvider(module, headerInterceptorProvider, connectivityInterceptorProvider, upgradeInterceptorProvider, socketFactoryProvider);
  }

  /**
   * Differs from PrimaryHttpClientProvider.provideService only in calling secondaryHttpClient, so
   * which client a consumer gets depends on which of the two providers is wired to it.
   */
  public static OkHttpClient provideService(AppComponent instance,
      HeaderInterceptor headerInterceptor, ConnectivityInterceptor connectivityInterceptor,
      UpgradeInterceptor upgradeInterceptor, SocketFactory socketFactory) {
    return Preconditions.checkNotNullFromProvides(instance.secondaryHttpClient(headerInterceptor, connectivityInterceptor, upgradeInterceptor, socketFactory));
  }
}
