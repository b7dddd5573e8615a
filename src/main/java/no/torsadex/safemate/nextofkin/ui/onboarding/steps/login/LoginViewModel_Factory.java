/*
 * Builds LoginViewModel instances for Dagger: the stored provider yields an OnboardingRepository,
 * which get hands through newInstance to the view model constructor.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public LoginViewModel_Factory(Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Asks the provider on every call, so each get returns a new LoginViewModel.
    return newInstance(onboardingRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor that lets injection wiring create this factory from a
   * provider.
   */
  public static LoginViewModel_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new LoginViewModel_Factory(onboardingRepositoryProvider);
  }

  public static LoginViewModel newInstance(OnboardingRepository onboardingRepository) {
    return new LoginViewModel(onboardingRepository);
  }
}
