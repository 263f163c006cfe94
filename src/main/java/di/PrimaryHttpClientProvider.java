/*
 * Provides the primary OkHttpClient through AppComponent.primaryHttpClient, feeding it header,
 * connectivity and upgrade interceptors plus a socket factory. The constructor only stores the
 * component and the four dependency providers; nothing is resolved until get(), which fetches each
 * dependency and then calls the static provideService. provideService can also be called directly
 * with ready instances and throws through checkNotNullFromProvides if the component returns null.
 */
package di;

import dagger.internal.Preconditions;

import http.ConnectivityInterceptor;
import http.HeaderInterceptor;
import http.UpgradeInterceptor;

import javax.inject.Provider;
import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public final class PrimaryHttpClientProvider implements Provider<OkHttpClient> {
  /**
   * Component that builds the client; the same instance serves every get() call.
   */
  private final AppComponent module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<UpgradeInterceptor> upgradeInterceptorProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  public PrimaryHttpClientProvider(AppComponent module, Provider<HeaderInterceptor> headerInterceptorProvider,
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
    // Each dependency provider is asked afresh here, in header, connectivity, upgrade,
    // socket-factory order, and the resulting client is not stored, so any caching lies with the
    // providers or the component.
    return provideService(module, headerInterceptorProvider.get(), connectivityInterceptorProvider.get(), upgradeInterceptorProvider.get(), socketFactoryProvider.get());
  }

  public static PrimaryHttpClientProvider create(AppComponent module,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<UpgradeInterceptor> upgradeInterceptorProvider, Provider<SocketFactory> socketFactoryProvider) {
    return new PrimaryHttpClientProvider(module, headerInterceptorProvider, connectivityInterceptorProvider, upgradeInterceptorProvider, socketFactoryProvider);
  }

  /**
   * Takes the same dependencies as SecondaryHttpClientProvider.provideService but calls
   * primaryHttpClient, so the two providers differ only in which component method builds the
   * client.
   */
  public static OkHttpClient provideService(AppComponent instance,
                                          HeaderInterceptor headerInterceptor,
                                          ConnectivityInterceptor connectivityInterceptor,
                                          UpgradeInterceptor upgradeInterceptor, SocketFactory socketFactory) {
    return Preconditions.checkNotNullFromProvides(instance.primaryHttpClient(headerInterceptor, connectivityInterceptor, upgradeInterceptor, socketFactory));
  }
}
