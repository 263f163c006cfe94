/*
 * Provides an RxLocation created by AppComponent.rxLocation from a Context. The context comes from
 * a Provider that is resolved at each get(), which then goes through the static provideRxLocation.
 * That method can also be called directly and throws through checkNotNullFromProvides when the
 * component returns null.
 */
package di;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxLocationProvider implements Provider<RxLocation> {
  private final AppComponent module;

  private final Provider<Context> contextProvider;

  public RxLocationProvider(AppComponent module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    // No instance is kept, so each call asks the component for an RxLocation again.
    return provideRxLocation(module, contextProvider.get());
  }

  public static RxLocationProvider create(AppComponent module, Provider<Context> contextProvider) {
    return new RxLocationProvider(module, contextProvider);
  }

  public static RxLocation provideRxLocation(AppComponent instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.rxLocation(context));
  }
}
