/*
 * Wraps any Throwable in a LocalError and checks whether it is a Retrofit HTTP 403 response.
 */
package no.torsadex.safemate.nextofkin.ext

import no.torsadex.safemate.nextofkin.model.LocalError
import retrofit2.HttpException

fun Throwable.toLocalError(): LocalError {
    return LocalError(this)
}
fun Throwable.isForbiddenError(): Boolean {
    return (this is HttpException && code() == 403)
}
