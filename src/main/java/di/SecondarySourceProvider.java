/*
 * Supplies the secondary Retrofit Converter.Factory via AppComponent.secondarySource; get() and
 * the static provideSecondarySource both end there, and a null factory makes
 * checkNotNullFromProvides throw rather than being returned.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class SecondarySourceProvider implements Provider<Converter.Factory> {
  private final AppComponent module;

  public SecondarySourceProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return provideSecondarySource(module);
  }

  public static SecondarySourceProvider create(AppComponent module) {
    return new SecondarySourceProvider(module);
  }

  public static Converter.Factory provideSecondarySource(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.secondarySource());
  }
}
