package pk

/**
 * An axis of the device orientation, with its index in the angles SensorManager.getOrientation gives.
 */
enum class DeviceAxis(val index: Int) {
    AZIMUTH(0),
    PITCH(1),
    ROLL(2)
}
