/*
 * Builds the Retrofit instance from NetworkModule, giving it a Gson converter factory and an
 * OkHttpClient that are looked up through providers. The providers are read only when get() runs,
 * not at construction, so these dependencies are resolved on each request rather than up front.
 * The static providesRetrofit makes the actual module call and turns a null Retrofit into a
 * NullPointerException.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the converter factory is obtained before the
    // OkHttpClient; an exception from the first provider stops the second from being asked.
    return providesRetrofit(module, gsonConverterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, gsonConverterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(NetworkModule instance,
      GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit(gsonConverterFactory, okHttpClient));
  }
}
