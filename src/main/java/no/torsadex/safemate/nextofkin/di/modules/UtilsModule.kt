/*
 * Provides MultipartUtils built with the application Context; unscoped, so each injection creates
 * a new instance.
 */
package no.torsadex.safemate.nextofkin.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import no.torsadex.safemate.nextofkin.networking.api.MultipartUtils

@Module
class UtilsModule {

    @Provides
    fun provideMultipartUtils(context: Context) = MultipartUtils(context)
}
