/*
 * Provides an OkHttpClient built by AppComponent.plainHttpClient from a header interceptor, a
 * connectivity interceptor and a socket factory, with no UpgradeInterceptor involved, unlike the
 * primary and secondary clients. Each dependency is held as a Provider and resolved only when
 * get() runs. The static provideService makes the actual call and rejects a null client.
 */
package di;

import dagger.internal.Preconditions;

import http.ConnectivityInterceptor;
import http.HeaderInterceptor;

import javax.inject.Provider;
import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public final class PlainHttpClientProvider implements Provider<OkHttpClient> {
  /**
   * Builds the client; the same component is used by every get() call.
   */
  private final AppComponent module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  public PlainHttpClientProvider(AppComponent module, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<SocketFactory> socketFactoryProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are queried on every call and the client is not kept, so each get() goes
    // back to AppComponent for a client.
    return provideService(module, headerInterceptorProvider.get(), connectivityInterceptorProvider.get(), socketFactoryProvider.get());
  }

  public static PlainHttpClientProvider create(AppComponent module,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<SocketFactory> socketFactoryProvider) {
    return new PlainHttpClientProvider(module, headerInterceptorProvider, connectivityInterceptorProvider, socketFactoryProvider);
  }

  public static OkHttpClient provideService(AppComponent instance,
      HeaderInterceptor headerInterceptor, ConnectivityInterceptor connectivityInterceptor,
          SocketFactory socketFactory) {
    return Preconditions.checkNotNullFromProvides(instance.plainHttpClient(headerInterceptor, connectivityInterceptor, socketFactory));
  }
}
