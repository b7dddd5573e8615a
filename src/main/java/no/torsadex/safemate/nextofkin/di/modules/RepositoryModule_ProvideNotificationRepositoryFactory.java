/*
 * Produces the NotificationRepository from RepositoryModule out of the same two inputs as the main
 * repository factory, an ApiService and a CoroutineDispatcher. get() reads both providers on every
 * call and hands the values to the static provideNotificationRepository, which calls the module
 * and throws NullPointerException if it returns null. This repository type is the one injected
 * into NotificationService and MainViewModel in this document.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import no.torsadex.safemate.nextofkin.networking.api.ApiService;
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository;

public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideNotificationRepositoryFactory(RepositoryModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationRepository get() {
    // The ApiService is resolved first, then the dispatcher; a failure in either provider aborts
    // before the module is called.
    return provideNotificationRepository(module, apiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(
      RepositoryModule module, Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(module, apiServiceProvider, ioDispatcherProvider);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance,
      ApiService apiService, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(apiService, ioDispatcher));
  }
}
