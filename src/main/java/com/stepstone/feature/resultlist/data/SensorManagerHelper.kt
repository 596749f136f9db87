package com.stepstone.feature.resultlist.data

import toothpick.InjectConstructor

/**
 * Smooths the orientation angles: each reading moves the result a tenth of the way to the new
 * angles, so sensor noise does not shake the background.
 */
@InjectConstructor
class SensorManagerHelper {

    private var smoothed: FloatArray? = null

    fun calculateOrientation(rotationMatrix: FloatArray, angles: FloatArray): FloatArray {
        val previous = smoothed ?: angles.copyOf()
        val result = FloatArray(angles.size) { previous[it] + (angles[it] - previous[it]) * 0.1f }
        smoothed = result
        return result
    }
}
