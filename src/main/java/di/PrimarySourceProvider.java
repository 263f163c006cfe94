/*
 * Supplies the primary Retrofit Converter.Factory by calling AppComponent.primarySource; get() and
 * the static providePrimarySource reach the same call, and checkNotNullFromProvides throws if the
 * component returns null.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class PrimarySourceProvider implements Provider<Converter.Factory> {
  private final AppComponent module;

  public PrimarySourceProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return providePrimarySource(module);
  }

  public static PrimarySourceProvider create(AppComponent module) {
    return new PrimarySourceProvider(module);
  }

  public static Converter.Factory providePrimarySource(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.primarySource());
  }
}
