package no.torsadex.safemate.nextofkin.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseBottomSheet's viewModelFactory field; the fragment manager creates sheets with their
 * no-argument constructor, so the factory can only be assigned afterwards.
 */
public final class BaseBottomSheet_MembersInjector implements MembersInjector<BaseBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Kept unresolved, so no factory is fetched until a sheet is injected.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheet instance) {
    // The provider is asked at each injection. Sharing one factory across sheets depends on that
    // provider's scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; the field is the public backing field of the
   * lateinit property.
   */
  public static void injectViewModelFactory(BaseBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
