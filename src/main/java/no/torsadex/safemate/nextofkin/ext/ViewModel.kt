/*
 * Reified helpers that get a ViewModel of the inferred type through a given factory, scoped to an
 * activity or a fragment, so repeated calls on one owner return the same instance.
 */
package no.torsadex.safemate.nextofkin.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM: ViewModel> FragmentActivity.viewModelProvider(provider: ViewModelProvider.Factory) = ViewModelProvider(this, provider).get(VM::class.java)

inline fun <reified VM: ViewModel> Fragment.viewModelProvider(provider: ViewModelProvider.Factory) = ViewModelProvider(this, provider).get(VM::class.java)
