package no.torsadex.safemate.nextofkin.di.modules

import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.torsadex.safemate.nextofkin.di.DefaultDispatcher
import no.torsadex.safemate.nextofkin.di.IoDispatcher
import no.torsadex.safemate.nextofkin.di.MainDispatcher

/**
 * Maps the coroutine dispatchers, each under its own qualifier. These providers are unscoped, but
 * each Dispatchers value is itself a shared object.
 */
@Module
object CoroutinesModule {

    @Provides
    @JvmStatic
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @JvmStatic
    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @JvmStatic
    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
