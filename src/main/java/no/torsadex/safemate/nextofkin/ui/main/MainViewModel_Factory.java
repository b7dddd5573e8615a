/*
 * Creates MainViewModel by calling its constructor with a MainRepository, a NotificationRepository
 * and MultipartUtils, each fetched from its provider. get() resolves all three on every call and
 * builds a new view model each time. Unlike the module-backed factories, newInstance applies no
 * null check, so a null from a provider reaches the constructor as is.
 */
package no.torsadex.safemate.nextofkin.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.api.MultipartUtils;
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository;
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<MultipartUtils> multipartUtilsProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MultipartUtils> multipartUtilsProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.multipartUtilsProvider = multipartUtilsProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(mainRepositoryProvider.get(), notificationRepositoryProvider.get(), multipartUtilsProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MultipartUtils> multipartUtilsProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, notificationRepositoryProvider, multipartUtilsProvider);
  }

  /**
   * The argument order must follow the MainViewModel constructor; if the constructor changes, this
   * call and the provider fields must change with it.
   */
  public static MainViewModel newInstance(MainRepository mainRepository,
      NotificationRepository notificationRepository, MultipartUtils multipartUtils) {
    return new MainViewModel(mainRepository, notificationRepository, multipartUtils);
  }
}
