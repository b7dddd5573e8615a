/*
 * Produces the MainRepository from RepositoryModule by combining an ApiService with a
 * CoroutineDispatcher. Both inputs come from providers read inside get(), so the factory can be
 * created before they are available and pulls them only when a repository is requested. A null
 * from the module method is rejected by the static provideMainRepository.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import no.torsadex.safemate.nextofkin.networking.api.ApiService;
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository;

public final class RepositoryModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final RepositoryModule module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Passed straight to the module method; which dispatcher is bound is decided outside this
   * factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideMainRepositoryFactory(RepositoryModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MainRepository get() {
    return provideMainRepository(module, apiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideMainRepositoryFactory create(RepositoryModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideMainRepositoryFactory(module, apiServiceProvider, ioDispatcherProvider);
  }

  /**
   * Usable without a factory instance when the arguments are already resolved; throws
   * NullPointerException when the module returns null.
   */
  public static MainRepository provideMainRepository(RepositoryModule instance, ApiService apiService,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainRepository(apiService, ioDispatcher));
  }
}
