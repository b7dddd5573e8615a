/*
 * Dagger qualifier that marks the default coroutine dispatcher binding apart from others.
 */
package no.torsadex.safemate.nextofkin.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
