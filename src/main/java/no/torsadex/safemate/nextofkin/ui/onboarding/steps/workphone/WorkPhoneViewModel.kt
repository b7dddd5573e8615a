package no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import no.torsadex.safemate.nextofkin.ext.toLocalError
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository

/**
 * Runs the work-phone step's save and verify requests through OnboardingRepository and reports the
 * outcomes through LiveData. Each call sets observeLoading to true first and back to false in both
 * its error and success callbacks, so the indicator clears however the request ends. postValue is
 * used throughout, so the callbacks may arrive on any thread. Errors are converted to LocalError
 * before being posted.
 */
class WorkPhoneViewModel @Inject constructor(

    private val onboardingRepository: OnboardingRepository

) : ViewModel() {

    /**
     * Only ever receives true, posted once a verification succeeds.
     */
    val observeVerify = MutableLiveData<Boolean>()
    val observeCodeDelivery = MutableLiveData<String>()
    val observeLoading = MutableLiveData<Boolean>()
    val observeError = MutableLiveData<LocalError>()


    fun saveWorkPhone(workPhoneNumber: String) {

        observeLoading.postValue(true)

        onboardingRepository.saveWorkPhone(workPhoneNumber, { error ->

            observeLoading.postValue(false)

            observeError.postValue(error.toLocalError())

        }, { tokenResponse ->

            observeLoading.postValue(false)

            // Only the token from the save response is passed on; the rest is dropped.
            observeCodeDelivery.postValue(tokenResponse.token)
        })
    }

    fun verifyWorkPhone(workPhoneNumber: String, token: String, key: String, uuid: String) {

        observeLoading.postValue(true)

        onboardingRepository.verifyWorkPhone(workPhoneNumber,
            token,
            key,
            uuid,
            { error ->

                observeLoading.postValue(false)

                observeError.postValue(error.toLocalError())

            }) { _ ->

            observeLoading.postValue(false)

            // The verify response body is ignored; success alone is reported.
            observeVerify.postValue(true)

        }
    }
}
