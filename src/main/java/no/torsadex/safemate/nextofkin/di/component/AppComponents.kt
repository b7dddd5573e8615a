/*
 * Singleton Dagger component that joins the app, network, repository, coroutine and utility
 * modules into one object graph. Each inject overload fills the @Inject fields of one activity,
 * sheet, fragment or service, and context() exposes the application Context bound in AppModule.
 * Bindings marked @Singleton are built once per component instance.
 */
package no.torsadex.safemate.nextofkin.di.component

import android.content.Context
import dagger.Component
import javax.inject.Singleton
import no.torsadex.safemate.nextofkin.di.modules.AppModule
import no.torsadex.safemate.nextofkin.di.modules.CoroutinesModule
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule
import no.torsadex.safemate.nextofkin.di.modules.RepositoryModule
import no.torsadex.safemate.nextofkin.di.modules.UtilsModule
import no.torsadex.safemate.nextofkin.networking.notifications.NotificationService
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.main.detail.DetailSheet
import no.torsadex.safemate.nextofkin.ui.main.map.MapSheet
import no.torsadex.safemate.nextofkin.ui.main.settings.SettingsSheet
import no.torsadex.safemate.nextofkin.ui.main.settings.WorkPhoneSheet
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneFragment

@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        CoroutinesModule::class,
        UtilsModule::class
    ]
)
@Singleton
interface AppComponents {
    /**
     * Dagger picks the overload by the static type passed, so only fields visible to that declared
     * type get injected.
     */
    fun inject(target: MainActivity)
    fun inject(target: DetailSheet)
    fun inject(target: MapSheet)
    fun inject(target: SettingsSheet)
    fun inject(target: WorkPhoneSheet)
    fun inject(target: OnboardingActivity)
    fun inject(target: LoginFragment)
    fun inject(target: WorkPhoneFragment)
    fun inject(target: NotificationService)

    fun context(): Context
}
