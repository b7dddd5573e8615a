package no.torsadex.safemate.nextofkin.model

/**
 * Used to store time as well as the device associated with an info window
 */
data class InfoWindowData(
        var device: Device = Device(),
        var time: String = "",
        var tranId: Long = 0L
)
