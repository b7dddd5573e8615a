/*
 * Binds the Application as the graph's Context and includes ViewModelModule, so the component also
 * gets the ViewModel bindings.
 */
package no.torsadex.safemate.nextofkin.di.modules

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.torsadex.safemate.nextofkin.di.viewmodels.ViewModelModule

@Module(includes = [ViewModelModule::class])
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesContext(): Context {
        // The application object itself is returned, so any injected Context is app-wide, not tied
        // to an activity.
        return application
    }
}
