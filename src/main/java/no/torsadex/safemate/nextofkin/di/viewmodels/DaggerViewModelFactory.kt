package no.torsadex.safemate.nextofkin.di.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates view models from the providers bound into the map by ViewModelModule. A class with no
 * provider, neither its own nor a subclass's, throws IllegalArgumentException.
 */
class DaggerViewModelFactory @Inject constructor(
    private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fallback takes the first key that is a subclass of modelClass. When several match,
        // the winner follows the map's iteration order.
        val creator = viewModelsMap[modelClass]
            ?: viewModelsMap.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown model class $modelClass")
        // Every key maps to a provider of that class, so the cast holds for an exact match and for
        // a subclass match alike.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
