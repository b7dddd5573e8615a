package no.torsadex.safemate.nextofkin.di.modules

import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Maps the coroutine dispatchers. These providers are unscoped, but each Dispatchers value is
 * itself a shared object.
 */
@Module
object CoroutinesModule {

    @Provides
    @JvmStatic
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @JvmStatic
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @JvmStatic
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
