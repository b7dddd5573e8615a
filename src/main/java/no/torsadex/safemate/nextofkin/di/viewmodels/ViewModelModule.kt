/*
 * Fills Dagger's view model map. Each @Binds @IntoMap method adds one provider keyed by its
 * ViewModelKey class, and DaggerViewModelFactory, bound here as ViewModelProvider.Factory,
 * receives that map.
 */
package no.torsadex.safemate.nextofkin.di.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneViewModel

/**
 * Lets a KClass serve as the map key; Dagger turns it into the Class key that
 * DaggerViewModelFactory looks up.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Binds the factory and the four view models it can create; a view model missing here is missing
 * from the factory's map.
 */
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger rejects two bindings under the same key, so each view model class can appear only
     * once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WorkPhoneViewModel::class)
    abstract fun bindWorkPhoneViewModel(viewModel: WorkPhoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardingViewModel::class)
    abstract fun bindOnboardingViewModel(viewModel: OnboardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel
}
