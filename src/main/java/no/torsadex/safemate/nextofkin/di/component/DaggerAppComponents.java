/*
 * Builds the app's object graph with Dagger. A Builder collects module instances, filling in
 * defaults for every module except AppModule, and passes them to AppComponentsImpl. Its initialize
 * method wires one Provider per binding in dependency order. The network objects, the three
 * repositories and the Context are memoized so every consumer shares one instance, while view
 * models and MultipartUtils are rebuilt on each request. The inject methods then give activities,
 * fragments and bottom sheets a DaggerViewModelFactory backed by a class-to-provider map, and give
 * NotificationService its repository directly.
 */
package no.torsadex.safemate.nextofkin.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.base.BaseActivity_MembersInjector;
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet_MembersInjector;
import no.torsadex.safemate.nextofkin.base.BaseFragment_MembersInjector;
import no.torsadex.safemate.nextofkin.di.modules.AppModule;
import no.torsadex.safemate.nextofkin.di.modules.AppModule_ProvidesContextFactory;
import no.torsadex.safemate.nextofkin.di.modules.CoroutinesModule;
import no.torsadex.safemate.nextofkin.di.modules.CoroutinesModule_ProvidesIoDispatcherFactory;
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule;
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule_ProvideApiServiceFactory;
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule_ProvidesConverterFactoryFactory;
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule_ProvidesOkHttpClientFactory;
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule_ProvidesRetrofitFactory;
import no.torsadex.safemate.nextofkin.di.modules.RepositoryModule;
import no.torsadex.safemate.nextofkin.di.modules.RepositoryModule_ProvideMainRepositoryFactory;
import no.torsadex.safemate.nextofkin.di.modules.RepositoryModule_ProvideNotificationRepositoryFactory;
import no.torsadex.safemate.nextofkin.di.modules.RepositoryModule_ProvideOnboardingRepositoryFactory;
import no.torsadex.safemate.nextofkin.di.modules.UtilsModule;
import no.torsadex.safemate.nextofkin.di.modules.UtilsModule_ProvideMultipartUtilsFactory;
import no.torsadex.safemate.nextofkin.di.viewmodels.DaggerViewModelFactory;
import no.torsadex.safemate.nextofkin.networking.api.ApiService;
import no.torsadex.safemate.nextofkin.networking.api.MultipartUtils;
import no.torsadex.safemate.nextofkin.networking.notifications.NotificationService;
import no.torsadex.safemate.nextofkin.networking.notifications.NotificationService_MembersInjector;
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository;
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository;
import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository;
import no.torsadex.safemate.nextofkin.ui.main.MainActivity;
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel;
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel_Factory;
import no.torsadex.safemate.nextofkin.ui.main.detail.DetailSheet;
import no.torsadex.safemate.nextofkin.ui.main.map.MapSheet;
import no.torsadex.safemate.nextofkin.ui.main.settings.SettingsSheet;
import no.torsadex.safemate.nextofkin.ui.main.settings.WorkPhoneSheet;
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity;
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingViewModel;
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingViewModel_Factory;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginFragment;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginViewModel;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginViewModel_Factory;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneFragment;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneViewModel;
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneViewModel_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point: callers get a Builder from builder(), supply at least an AppModule, and call
 * build(). The private constructor keeps the class itself from being instantiated.
 */
public final class DaggerAppComponents {
  private DaggerAppComponents() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds module instances until build(). Each setter rejects null with a NullPointerException
   * from checkNotNull and returns this, so calls can be chained in any order, and a repeated call
   * replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    private UtilsModule utilsModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * AppModule has no default because it supplies the Context, so checkBuilderRequirement throws
     * IllegalStateException if it was never set. NetworkModule, RepositoryModule and UtilsModule
     * are default-constructed when absent, so a caller may pass only the AppModule.
     */
    public AppComponents build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      return new AppComponentsImpl(appModule, networkModule, repositoryModule, utilsModule);
    }
  }

  /**
   * Holds one Provider per binding. The fields are assigned once in initialize, which the
   * constructor runs before anything else, and are only read afterwards by the accessor and inject
   * methods.
   */
  private static final class AppComponentsImpl implements AppComponents {
    private Provider<Context> providesContextProvider;

    private Provider<GsonConverterFactory> providesConverterFactoryProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<OnboardingRepository> provideOnboardingRepositoryProvider;

    /**
     * The view model providers are plain factories, not wrapped in DoubleCheck, so each get()
     * builds a new view model instance.
     */
    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<WorkPhoneViewModel> workPhoneViewModelProvider;

    private Provider<MainRepository> provideMainRepositoryProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<MultipartUtils> provideMultipartUtilsProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private final AppComponentsImpl appComponentsImpl = this;

    private AppComponentsImpl(
        AppModule appModuleParam,
        NetworkModule networkModuleParam,
        RepositoryModule repositoryModuleParam,
        UtilsModule utilsModuleParam) {

      initialize(appModuleParam, networkModuleParam, repositoryModuleParam, utilsModuleParam);
    }

    /**
     * Keys the four view model providers by class for DaggerViewModelFactory. The raw Provider
     * casts let typed providers sit under Provider<ViewModel>, and the size hint of 4 matches the
     * four put calls. Adding a view model means adding a provider field, wiring it in initialize,
     * adding an entry here and keeping the hint in step.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4)
          .put(LoginViewModel.class, (Provider) loginViewModelProvider)
          .put(WorkPhoneViewModel.class, (Provider) workPhoneViewModelProvider)
          .put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider)
          .put(MainViewModel.class, (Provider) mainViewModelProvider)
          .build();
    }

    /**
     * Returns a new factory and a new map on each call, but both wrap the same provider fields, so
     * the memoized repositories are still shared across screens.
     */
    private DaggerViewModelFactory daggerViewModelFactory() {
      return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final AppModule appModuleParam,
        final NetworkModule networkModuleParam,
        final RepositoryModule repositoryModuleParam,
        final UtilsModule utilsModuleParam) {
      // DoubleCheck memoizes: the first get() calls into the module, and later calls from any
      // thread return that same object.
      this.providesContextProvider =
          DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
      this.providesConverterFactoryProvider =
          DoubleCheck.provider(NetworkModule_ProvidesConverterFactoryFactory.create(networkModuleParam));
      this.providesOkHttpClientProvider =
          DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModuleParam));
      // The Retrofit provider is created and stored inline as an argument to the ApiService
      // factory. It captures the converter and OkHttp providers, which is why those two are
      // assigned first; moving these steps later would hand null providers to the factory.
      this.provideApiServiceProvider =
          DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam,
              providesRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(
                  networkModuleParam,
                  providesConverterFactoryProvider,
                  providesOkHttpClientProvider))));
      // The IO dispatcher comes from a static create() that takes no module instance, which is why
      // no CoroutinesModule is kept. Each repository gets its own dispatcher factory but the same
      // memoized ApiService.
      this.provideOnboardingRepositoryProvider =
          DoubleCheck.provider(RepositoryModule_ProvideOnboardingRepositoryFactory.create(
              repositoryModuleParam,
              provideApiServiceProvider,
              CoroutinesModule_ProvidesIoDispatcherFactory.create()));
      // LoginViewModel and WorkPhoneViewModel both read the one memoized OnboardingRepository.
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(provideOnboardingRepositoryProvider);
      this.workPhoneViewModelProvider =
          WorkPhoneViewModel_Factory.create(provideOnboardingRepositoryProvider);
      this.provideMainRepositoryProvider =
          DoubleCheck.provider(RepositoryModule_ProvideMainRepositoryFactory.create(
              repositoryModuleParam,
              provideApiServiceProvider,
              CoroutinesModule_ProvidesIoDispatcherFactory.create()));
      this.provideNotificationRepositoryProvider =
          DoubleCheck.provider(RepositoryModule_ProvideNotificationRepositoryFactory.create(
              repositoryModuleParam,
              provideApiServiceProvider,
              CoroutinesModule_ProvidesIoDispatcherFactory.create()));
      // OnboardingViewModel uses the main and notification repositories rather than the onboarding
      // one, so both of those must already be assigned above.
      this.onboardingViewModelProvider =
          OnboardingViewModel_Factory.create(
              provideMainRepositoryProvider, provideNotificationRepositoryProvider);
      // Unscoped: a new MultipartUtils is built from the shared Context each time a MainViewModel
      // is created.
      this.provideMultipartUtilsProvider =
          UtilsModule_ProvideMultipartUtilsFactory.create(
              utilsModuleParam, providesContextProvider);
      this.mainViewModelProvider =
          MainViewModel_Factory.create(
              provideMainRepositoryProvider,
              provideNotificationRepositoryProvider,
              provideMultipartUtilsProvider);
    }

    @Override
    public Context context() {
      // Returns the memoized Context from AppModule, so repeated calls yield the same object.
      return providesContextProvider.get();
    }

    /**
     * Each public inject overload delegates to a private helper chosen by the target's base class.
     * Fragments, activities and bottom sheets each use their own members injector to set the
     * viewModelFactory field.
     */
    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(WorkPhoneFragment workPhoneFragment) {
      injectWorkPhoneFragment(workPhoneFragment);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SettingsSheet settingsSheet) {
      injectSettingsSheet(settingsSheet);
    }

    @Override
    public void inject(WorkPhoneSheet workPhoneSheet) {
      injectWorkPhoneSheet(workPhoneSheet);
    }

    @Override
    public void inject(DetailSheet detailSheet) {
      injectDetailSheet(detailSheet);
    }

    @Override
    public void inject(MapSheet mapSheet) {
      injectMapSheet(mapSheet);
    }

    @Override
    public void inject(NotificationService notificationService) {
      injectNotificationService(notificationService);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // Every injection hands over a freshly built factory, whose view models come from the
      // class-to-provider map above.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private WorkPhoneFragment injectWorkPhoneFragment(WorkPhoneFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private SettingsSheet injectSettingsSheet(SettingsSheet instance) {
      // The four bottom-sheet helpers share this injector path and differ only in their parameter
      // type.
      BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private WorkPhoneSheet injectWorkPhoneSheet(WorkPhoneSheet instance) {
      BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private DetailSheet injectDetailSheet(DetailSheet instance) {
      BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private MapSheet injectMapSheet(MapSheet instance) {
      BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    /**
     * Unlike the UI classes, the service receives no factory. Its repository is resolved at
     * injection time and is the same memoized instance the view models use.
     */
    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationService_MembersInjector.injectNotificationRepository(
          instance, provideNotificationRepositoryProvider.get());
      return instance;
    }
  }
}
