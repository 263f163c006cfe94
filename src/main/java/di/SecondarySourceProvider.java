package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as the primary source provider, but it reads the component's secondary source. A null
 * value throws at provision.
 */
public final class SecondarySourceProvider implements Provider<tf.i_2.a_2> {
  private final AppComponent module;

  public SecondarySourceProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public tf.i_2.a_2 get() {
    return provideSecondarySource(module);
  }

  public static SecondarySourceProvider create(AppComponent module) {
    return new SecondarySourceProvider(module);
  }

  public static tf.i_2.a_2 provideSecondarySource(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.secondarySource());
  }
}
