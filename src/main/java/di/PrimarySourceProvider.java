package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the component's primary source on each get. A null from the component throws instead of
 * being injected.
 */
public final class PrimarySourceProvider implements Provider<tf.i_2.a_2> {
  private final AppComponent module;

  public PrimarySourceProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public tf.i_2.a_2 get() {
    return providePrimarySource(module);
  }

  public static PrimarySourceProvider create(AppComponent module) {
    return new PrimarySourceProvider(module);
  }

  public static tf.i_2.a_2 providePrimarySource(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.primarySource());
  }
}
