/*
 * Creates WorkPhoneViewModel objects for Dagger injection by pulling an OnboardingRepository from
 * the held provider and passing it to the view model constructor via newInstance.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository;

public final class WorkPhoneViewModel_Factory implements Factory<WorkPhoneViewModel> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public WorkPhoneViewModel_Factory(Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public WorkPhoneViewModel get() {
    // Nothing is cached here: each get call fetches the repository again and returns a new
    // WorkPhoneViewModel.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static WorkPhoneViewModel_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new WorkPhoneViewModel_Factory(onboardingRepositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already has, bypassing the provider.
   */
  public static WorkPhoneViewModel newInstance(OnboardingRepository onboardingRepository) {
    return new WorkPhoneViewModel(onboardingRepository);
  }
}
