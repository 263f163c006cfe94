/*
 * Exposes the Context held by ApplicationContextSource as a Provider; get() and the static
 * provideContext both end in instance.context(), and checkNotNullFromProvides throws if that
 * returns null.
 */
package di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
  private final ApplicationContextSource module;

  public ContextProvider(ApplicationContextSource module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProvider create(ApplicationContextSource module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(ApplicationContextSource instance) {
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
