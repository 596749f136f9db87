/*
 * Custom View that fills its whole area with a two-colour linear gradient whose direction follows
 * an angle set from outside. setOrientation stores the angle and asks for a redraw, and onDraw
 * rebuilds the shader from it.
 */
package com.stepstone.feature.resultlist.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import resultlist.R

/**
 * The search toolbar's background: a two-colour gradient that turns with the device's roll.
 */
class DynamicBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * A single Paint is reused; only its shader is replaced on each draw.
     */
    private val paint = Paint()
    private var orientationDegrees = 0f

    fun setOrientation(degrees: Float) {
        orientationDegrees = degrees
        // invalidate makes onDraw run again with the new angle.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val angle = Math.toRadians(orientationDegrees.toDouble())
        // The gradient runs from the top-left corner for one view width in the angle's direction.
        // Since screen y grows downward, 0 degrees points right along the top edge and 90 points
        // straight down.
        val dx = (Math.cos(angle) * width).toFloat()
        val dy = (Math.sin(angle) * width).toFloat()
        // A new LinearGradient is built on every draw. CLAMP repeats the end colours beyond the
        // gradient line.
        paint.shader = LinearGradient(
            0f, 0f, dx, dy,
            ContextCompat.getColor(context, R.color.result_list_toolbar),
            ContextCompat.getColor(context, R.color.result_list_toolbar_light),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
