package no.torsadex.safemate.nextofkin.utils.design

/**
 * What an SMS code entered in TFADialog is for: the two-factor login or verifying a work phone.
 */
enum class CodePurpose {
    LOGIN,
    /**
     * The only purpose for which TFADialog closes itself on submit.
     */
    WORK_PHONE
}
