/*
 * Kinds of device action; DeviceAction starts as INACTIVE by default.
 */
package no.torsadex.safemate.nextofkin.model

enum class DeviceActionType { INACTIVE, PLAY_SOUND, CALL }
