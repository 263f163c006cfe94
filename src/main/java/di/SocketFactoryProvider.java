/*
 * Provides the SocketFactory returned by AppComponent.socketFactory, which takes no arguments;
 * get() and the static provideSocketFactory both end there, each get() reaches the component
 * again, and checkNotNullFromProvides throws on null.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.SocketFactory;

public final class SocketFactoryProvider implements Provider<SocketFactory> {
  private final AppComponent module;

  public SocketFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(module);
  }

  public static SocketFactoryProvider create(AppComponent module) {
    return new SocketFactoryProvider(module);
  }

  public static SocketFactory provideSocketFactory(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.socketFactory());
  }
}
