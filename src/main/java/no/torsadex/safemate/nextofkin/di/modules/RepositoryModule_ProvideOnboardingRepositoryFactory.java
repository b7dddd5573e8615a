/*
 * Produces the OnboardingRepository from RepositoryModule, given an ApiService and a
 * CoroutineDispatcher supplied through providers. Construction only stores the module and
 * providers; the values are fetched when get() is called, and the module method runs once per
 * get() call. The result passes through checkNotNullFromProvides, so a null repository fails here
 * rather than at the caller.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import no.torsadex.safemate.nextofkin.networking.api.ApiService;
import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository;

public final class RepositoryModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  private final RepositoryModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideOnboardingRepositoryFactory(RepositoryModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OnboardingRepository get() {
    return provideOnboardingRepository(module, apiServiceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Equivalent to the constructor; the argument order is module, ApiService provider, dispatcher
   * provider, matching the fields.
   */
  public static RepositoryModule_ProvideOnboardingRepositoryFactory create(
      RepositoryModule module, Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideOnboardingRepositoryFactory(module, apiServiceProvider, ioDispatcherProvider);
  }

  public static OnboardingRepository provideOnboardingRepository(RepositoryModule instance,
      ApiService apiService, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRepository(apiService, ioDispatcher));
  }
}
