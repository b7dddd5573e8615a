/*
 * Holds five read-only Boolean permission flags; none has a default, so callers pass each.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexAllowance(
    val familyMemberCallingAllowed: Boolean,
    val familyMemberImageAllowed: Boolean,
    val familyMemberScheduleAllowed: Boolean,
    val familyMemberTrackingAllowed: Boolean,
    val viewLocation: Boolean
)
