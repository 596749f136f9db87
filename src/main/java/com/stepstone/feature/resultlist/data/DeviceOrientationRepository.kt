/*
 * Turns accelerometer and magnetometer readings into orientation angles and offers any one axis as
 * degrees. On each sensor event the changed reading is copied into its fixed array. Both readings
 * are combined into a rotation matrix and orientation angles, passed through the helper, and
 * pushed to the one emitter behind the shared observable. Sensor listeners are registered on
 * subscription and removed on dispose, so angles flow only while someone observes.
 */
package com.stepstone.feature.resultlist.data

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.disposables.Disposable
import pk.DeviceAxis as Axis
import toothpick.InjectConstructor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

@InjectConstructor
class DeviceOrientationRepository(
    private val sensorManager: SensorManager,
    private val sensorManagerHelper: SensorManagerHelper
) : SensorEventListener {

    /**
     * Latest raw values, three per sensor, overwritten in place on each event; both arrays start
     * as zeros.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)
    /**
     * Assigned in the create block when the shared source is subscribed; onSensorChanged emits
     * every result through it.
     */
    private lateinit var orientationEmitter : ObservableEmitter<FloatArray>
    private val orientationAngles = FloatArray(3)

    /**
     * Shared by all subscribers: the sensors are registered for the first and unregistered when the
     * last one is disposed.
     */
    private val orientationObservable = Observable.create<FloatArray> {
        orientationEmitter = it
    }
        .doOnSubscribe(::onSubscribe)
        .doOnDispose(::unregisterListeners)
        .share()

    /**
     * A 3x3 rotation matrix stored as nine floats, filled by getRotationMatrix and read by
     * getOrientation and the helper.
     */
    private val rotationMatrix = FloatArray(9)

    private fun onSubscribe(disposable: Disposable) {
        registerListeners()
    }

    private fun registerListeners() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_NORMAL)
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also { magneticField ->
            sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Copies exactly three values, so the array keeps the length getRotationMatrix
            // expects.
            System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
        }

        // Runs after either sensor reports, pairing it with the other sensor's last reading, which
        // is zeros until that sensor first reports.
        updateOrientation()

        val smoothedAngles = sensorManagerHelper.calculateOrientation(rotationMatrix, orientationAngles)
        orientationEmitter.onNext(smoothedAngles)
    }

    private fun updateOrientation() {
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReading, magnetometerReading)
        // getOrientation fills azimuth, pitch and roll, in radians, into the three angle slots.
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
    }

    /**
     * Picks one slot by axis.index and treats it as radians, so a value of 1.5708 comes out as
     * about 90.0 degrees.
     */
    fun observeAxis(axis: Axis) = orientationObservable
        .map { it[axis.index] }
        .map {
            Math.toDegrees(it.toDouble())
                .toFloat()
        }

    private fun unregisterListeners() {
        sensorManager.unregisterListener(this)
    }
}
