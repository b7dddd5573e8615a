/*
 * Checks where OnboardingActivity goes at launch. With cleared prefs it stays and shows its intro
 * button. A stored login makes it start MainActivity at once.
 */
package no.torsadex.safemate.nextofkin

import android.view.View
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun newUserSeesTheIntroPage() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.btIntro)?.isShown == true }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedLoginGoesStraightToTheDeviceList() {
        storeLogin("+4791000001", "1234")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // This is read right after setup, with no looper wait, so the start of MainActivity must
        // happen during the activity's own setup.
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
