/*
 * Sets up process-wide state at app start: the application stores itself and a Dagger-built
 * component graph in companion fields, then initializes Firebase and constructs SharedPrefs.
 */
package no.torsadex.safemate.nextofkin

import android.app.Application

import com.google.firebase.FirebaseApp

import no.torsadex.safemate.nextofkin.di.component.AppComponents
import no.torsadex.safemate.nextofkin.di.component.DaggerAppComponents
import no.torsadex.safemate.nextofkin.di.modules.AppModule
import no.torsadex.safemate.nextofkin.utils.SharedPrefs

class SafemateApplication : Application() {
    companion object {
        /**
         * Both lateinit fields stay unset until onCreate runs; any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponents: AppComponents
        lateinit var instance: SafemateApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponents = DaggerAppComponents.builder()
            .appModule(AppModule(this))
            .build()
        FirebaseApp.initializeApp(this)
        SharedPrefs()
    }
}
