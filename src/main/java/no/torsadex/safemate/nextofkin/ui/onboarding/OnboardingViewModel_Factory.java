/*
 * Builds OnboardingViewModel instances for Dagger dependency injection. The two stored providers
 * supply a MainRepository and a NotificationRepository, and get passes both through newInstance to
 * the view model constructor.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository;
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public OnboardingViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call asks both providers again and builds a fresh view model. The main repository is
    // fetched first and then the notification repository, matching the constructor's argument
    // order.
    return newInstance(mainRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new OnboardingViewModel_Factory(mainRepositoryProvider, notificationRepositoryProvider);
  }

  /**
   * Static entry that skips the providers, so a caller that already holds both repositories can
   * build the view model directly.
   */
  public static OnboardingViewModel newInstance(MainRepository mainRepository,
      NotificationRepository notificationRepository) {
    return new OnboardingViewModel(mainRepository, notificationRepository);
  }
}
