package no.torsadex.safemate.nextofkin.ui.main

import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MainViewModelTest : AppTest() {

    /** The view model as the app's graph gives it, polling the stand-in from its start. */
    private fun mainViewModel(): MainViewModel {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        return activity.viewModelFactory.create(MainViewModel::class.java)
    }

    @Test
    fun twinsArePairedOnceWithTheMinionSecondAndCriticalCountsOverWarning() {
        storeLogin("kari@example.com", "kari2024")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeDevices.value != null }

        // The minion SM201 comes first from the server, yet its pair shows SM200 first.
        val rows = viewModel.observeDevices.value!!.map { listOf(it.device.deviceSNNum, it.deviceClone?.deviceSNNum) }
        assertEquals(listOf(listOf("SM200", "SM201"), listOf("SM300", null)), rows)
        assertEquals(Pair(1, 1), viewModel.observeStatus.value)
    }

    @Test
    fun aTwinWithoutItsPairIsLeftOutButCounted() {
        storeLogin("+4791000003", "5555")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeDevices.value != null }

        assertEquals(0, viewModel.observeDevices.value!!.size)
        assertEquals(Pair(1, 0), viewModel.observeStatus.value)
    }

    @Test
    fun aRefusedPinEndsTheSession() {
        storeLogin("+4791000001", "9999")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeLogout.value != null }

        assertEquals(null, viewModel.observeDevices.value)
        assertEquals("", SessionManager.getPhoneNumber())
    }
}
