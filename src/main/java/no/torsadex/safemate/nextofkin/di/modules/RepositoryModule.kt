/*
 * Builds the main, onboarding and notification repositories, each kept once per component. The
 * qualifier on each dispatcher parameter selects Dispatchers.IO from CoroutinesModule; without it
 * Dagger would find no unqualified CoroutineDispatcher binding and fail to build the graph.
 */
package no.torsadex.safemate.nextofkin.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import no.torsadex.safemate.nextofkin.di.IoDispatcher
import no.torsadex.safemate.nextofkin.networking.api.ApiService
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository
import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository

@Module
class RepositoryModule {

    /**
     * All repositories share one ApiService and get the IO dispatcher bound by the graph.
     */
    @Provides
    @Singleton
    fun provideMainRepository(
        apiService: ApiService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ) = MainRepository(apiService, ioDispatcher)

    /**
     * Same inputs as the main repository; later requests return the cached instance.
     */
    @Provides
    @Singleton
    fun provideOnboardingRepository(
        apiService: ApiService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ) = OnboardingRepository(apiService, ioDispatcher)

    @Provides
    @Singleton
    fun provideNotificationRepository(
        apiService: ApiService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ) = NotificationRepository(apiService, ioDispatcher)
}
