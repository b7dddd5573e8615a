/*
 * Exposes NetworkModule's Gson converter factory as a Dagger Factory; each get() call invokes the
 * module method again through the static helper, which fails with NullPointerException on a null
 * result.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvidesConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesConverterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return providesConverterFactory(module);
  }

  /**
   * Only stores the module, so nothing is built until get() runs.
   */
  public static NetworkModule_ProvidesConverterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesConverterFactoryFactory(module);
  }

  public static GsonConverterFactory providesConverterFactory(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesConverterFactory());
  }
}
