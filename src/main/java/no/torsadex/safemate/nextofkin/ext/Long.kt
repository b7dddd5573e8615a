/*
 * Turns an epoch-millisecond timestamp into a relative "time ago" string. It picks the largest
 * whole unit that is nonzero (days, then hours, minutes, seconds) and appends the singular or
 * plural suffix from TranslationUtils.
 */
package no.torsadex.safemate.nextofkin.ext

import java.util.Calendar
import java.util.Date

import no.torsadex.safemate.nextofkin.utils.TranslationUtils

fun Long.getSinceUpdated() : String{
    val updatedCalendar = Calendar.getInstance()
    val nowCalendar = Calendar.getInstance()
    updatedCalendar.setTime(Date(this))
    nowCalendar.setTime(Date())
    val updatedMillis: Long = updatedCalendar.getTimeInMillis()
    val nowMillis: Long = nowCalendar.getTimeInMillis()

    // Each unit comes from truncating integer division. For example, a diff of 90,061,000 ms gives
    // 90061 s, 1501 min, 25 h and 1 day, so the result is "1" plus dayAgo.
    val diff = nowMillis - updatedMillis
    val diffSeconds = diff / 1000
    val diffMinutes =  (diff / (60 * 1000)).toInt()
    val diffHours = diffMinutes  / 60
    val diffDays =  diffHours / 24

    return when {
        diffDays > 0 -> {
            if (diffDays == 1){
                "1" + TranslationUtils.dayAgo
            }else{
                diffDays.toString() + TranslationUtils.daysAgo
            }
        }
        diffHours > 0 -> {
            if (diffHours == 1){
                "1${TranslationUtils.hourAgo}"
            }else{
                "$diffHours${TranslationUtils.hoursAgo}"
            }
        }
        diffMinutes > 0 -> {
            if (diffMinutes == 1){
                "1${TranslationUtils.minAgo}"
            }else{
                "$diffMinutes${TranslationUtils.minsAgo}"
            }
        }
        // A diff under one second, or a timestamp in the future (negative diff), fails every
        // branch and yields justNow.
        diffSeconds > 0 -> {
            if (diffSeconds == 1L){
                "1${TranslationUtils.secAgo}"
            }else{
                "$diffSeconds${TranslationUtils.secsAgo}"
            }
        }
        else -> TranslationUtils.justNow
    }
}
