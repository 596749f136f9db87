package com.stepstone.base.core.common.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Draws the drawable at its intrinsic size; no drawable gives an empty 1x1 bitmap.
 */
fun Drawable?.toBitmap(): Bitmap {
    val width = (this?.intrinsicWidth ?: 1).coerceAtLeast(1)
    val height = (this?.intrinsicHeight ?: 1).coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    this?.run {
        setBounds(0, 0, width, height)
        draw(Canvas(bitmap))
    }
    return bitmap
}
