/*
 * Runs the network work behind onboarding. On creation it fetches settings, published through
 * observeSettings, and translations, stored in SessionManager. registerNotifications sends a push
 * token paired with a device id to the notification repository. setPrivacyPolicy records consent,
 * and its outcome arrives on observePrivacyPolicy. Each repository call takes the error callback
 * first and the success callback second.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import no.torsadex.safemate.nextofkin.ext.getUniqueId
import no.torsadex.safemate.nextofkin.model.TorsadexSettings
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class OnboardingViewModel @Inject constructor(private val mainRepository: MainRepository, private val notificationRepository: NotificationRepository) : ViewModel() {

    val observeSettings = MutableLiveData<TorsadexSettings>()
    /**
     * Holds true when setPrivacyPolicy succeeds and false when it fails.
     */
    val observePrivacyPolicy = MutableLiveData<Boolean>()

    init {
        getSettings()
        // A stored language code wins; the system language is used only while none is stored.
        getTranslations(SessionManager.getLanguageCode() ?: TranslationUtils.getSystemLanguageCode())
    }


    private fun getSettings() {
        mainRepository.getSettings({
            Log.d(TAG, "Error getSettings ${it.message}")
        }, {
            observeSettings.postValue(it)
        })
    }

    private fun getTranslations(languageCode: String) {
        mainRepository.getTranslations(languageCode, {
            Log.d(TAG, "Error getTranslations ${it.message}")
        }, {
            SessionManager.setTranslations(it)
            // The code is saved only once its translations arrive, so a failed fetch keeps the
            // previous language; reloadTranslations runs after both values are set.
            SessionManager.setLanguageCode(languageCode)
            TranslationUtils.reloadTranslations()
        })
    }

    fun registerNotifications(context: Context) {
        getNotificationsData(context) { notificationsData ->
            SessionManager.setNotificationsData(notificationsData)
            notificationRepository.register(
                notificationsData.first,
                notificationsData.second,
                {
                    Log.d(TAG, "Notifications error! ${it.message}")
                },
                { Log.d(TAG, "Registered for notifications!") })
        }
    }

    private fun getNotificationsData(context: Context, onDataReady: (Pair<String, String>) -> Unit) {
        SessionManager.getNotificationsData()?.let {
            onDataReady(it)
            // Returning here stops a cached pair from also causing a Firebase fetch and a second
            // onDataReady call.
            return
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            // A failed task is handled by the failure listener
            if (!task.isSuccessful) return@addOnCompleteListener
            // first is the Firebase messaging token, second the id from getUniqueId.
            onDataReady(Pair(task.result, context.getUniqueId()))
        }.addOnFailureListener {
            Log.d(TAG, "Token failure! $it")
        }
    }

    fun setPrivacyPolicy() {
        mainRepository.setPrivacyPolicy(
            {
                observePrivacyPolicy.postValue(false)
            },
            {
                observePrivacyPolicy.postValue(true)
            }
        )
    }

    companion object {
        private const val TAG = "TAG_DEV"
    }

}
