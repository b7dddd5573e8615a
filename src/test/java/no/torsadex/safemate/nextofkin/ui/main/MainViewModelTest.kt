/*
 * Checks what MainViewModel publishes once a stored login lets it poll the API server: paired
 * device rows in observeDevices, counts in observeStatus, the loading flag, and a signal on
 * observeLogout when the login is refused. Each test stores a login, builds the view model through
 * an onboarding activity's factory, then waits on one LiveData before asserting, because loading
 * runs asynchronously.
 */
package no.torsadex.safemate.nextofkin.ui.main

import com.google.gson.JsonParser
import java.io.File
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.api.ApiStub

class MainViewModelTest : AppTest() {

    /** The view model as the app's graph gives it, polling the stand-in from its start. */
    private fun mainViewModel(): MainViewModel {
        // The onboarding activity is set up only to reach its injected view-model factory; create
        // then builds a MainViewModel directly rather than through a ViewModelProvider.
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
        // Each row is [device serial, clone serial]; SM300 has no twin, so its clone is null.
        assertEquals(listOf(listOf("SM200", "SM201"), listOf("SM300", null)), rows)
        assertEquals(Pair(1, 1), viewModel.observeStatus.value)
    }

    @Test
    fun aTwinWithoutItsPairIsLeftOutButCounted() {
        storeLogin("+4791000003", "5555")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeDevices.value != null }

        // The twin without its pair yields no row, yet the status pair below still counts it,
        // giving (1, 0).
        assertEquals(0, viewModel.observeDevices.value!!.size)
        assertEquals(Pair(1, 0), viewModel.observeStatus.value)
    }

    @Test
    fun devicesLoadWhenTheSettingsCannotBeRead() {
        // A server whose settings the app cannot read: their sorting is not a list.
        server.stop()
        val data = JsonParser.parseString(File("stubs/api/data.json").readText()).asJsonObject
        // Replacing the sorting value with the string "none" means it is not a list; the edited
        // data goes to a temp file for a fresh server, whose URL the session must then be pointed
        // at.
        data.getAsJsonObject("settings").addProperty("sorting", "none")
        server = ApiStub.start(port = 0, dataFile = File.createTempFile("data", ".json").apply { writeText(data.toString()) })
        SessionManager.setApiUrl(server.url)
        storeLogin("+4791000001", "1234")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeDevices.value != null }

        assertEquals(listOf("SM100"), viewModel.observeDevices.value!!.map { it.device.deviceSNNum })
        assertTrue(SessionManager.isEmpty)
        assertEquals(false, viewModel.observeLoading.value)
    }

    @Test
    fun aRefusedPinEndsTheSession() {
        storeLogin("+4791000001", "9999")
        val viewModel = mainViewModel()
        waitUntil { viewModel.observeLogout.value != null }

        assertEquals(null, viewModel.observeDevices.value)
        // A refused PIN clears the stored phone number to the empty string, and no device list is
        // ever published.
        assertEquals("", SessionManager.getPhoneNumber())
    }
}
