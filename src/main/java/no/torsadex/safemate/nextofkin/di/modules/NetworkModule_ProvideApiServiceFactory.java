package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.api.ApiService;

import retrofit2.Retrofit;

/**
 * Creates ApiService from the Retrofit instance its provider returns; every get() asks Retrofit
 * for a new service, so one shared instance comes only from scoping.
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  /**
   * The module instance is kept because provideApiService is an instance method, unlike
   * CoroutinesModule's static provider.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is asked on every get(), so a new ApiService is built on a new
    // Retrofit unless that provider is scoped.
    return provideApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null ApiService from the module throws here, so no repository is built without one.
   */
  public static ApiService provideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
