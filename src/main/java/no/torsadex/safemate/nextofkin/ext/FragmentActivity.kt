package no.torsadex.safemate.nextofkin.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragment added last to this activity's fragment manager, such as the sheet or dialog on top;
 * fragments of child managers are not looked at.
 */
fun FragmentActivity.getCurrentFragment(): Fragment? = supportFragmentManager.fragments.lastOrNull()

/**
 * The last added fragment of the given class, or null when none is added.
 */
fun <T : Fragment> FragmentActivity.getCurrentFragment(fragmentClass: Class<T>): T? =
    supportFragmentManager.fragments.filterIsInstance(fragmentClass).lastOrNull()
