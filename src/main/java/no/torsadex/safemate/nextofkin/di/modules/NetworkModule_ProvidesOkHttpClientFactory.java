package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new OkHttpClient through NetworkModule; sharing one client depends on the
 * component's scoping, since this class keeps no reference.
 */
public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module is the only dependency, so the client's settings come from NetworkModule alone.
   */
  private final NetworkModule module;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module) {
    // A new factory on each create(), unlike the shared holder used for a module with static
    // providers.
    return new NetworkModule_ProvidesOkHttpClientFactory(module);
  }

  /**
   * A null client from the module throws here, so Retrofit is never built without one.
   */
  public static OkHttpClient providesOkHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient());
  }
}
