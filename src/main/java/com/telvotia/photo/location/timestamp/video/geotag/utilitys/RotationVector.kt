/*
 * Three rotation-vector values; toArray returns them in x, y, z order.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

data class RotationVector(val x: Float, val y: Float, val z: Float) {
    fun toArray(): FloatArray = floatArrayOf(x, y, z)
}
