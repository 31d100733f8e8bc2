/*
 * Turns a rotation-vector sensor reading into a compass heading in degrees that follows how the
 * screen is turned. calculateAzimuth is the single entry point: it builds a rotation matrix from
 * the vector, remaps that matrix's axes for the display rotation, gets the orientation angles from
 * SensorManager and converts the first angle from radians to degrees. Each step writes into a
 * newly allocated array, so no state is kept between calls.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.hardware.SensorManager

/**
 * Index of the azimuth in the array filled by SensorManager.getOrientation, which orders its
 * angles as azimuth, pitch, roll.
 */
private const val AZIMUTH = 0
/**
 * Nine entries make SensorManager fill a 3x3 matrix rather than a 4x4 one.
 */
private const val ROTATION_MATRIX_SIZE = 9
private const val AXIS_SIZE = 3

object MathUtils {

    @JvmStatic
    fun calculateAzimuth(
        rotationVector: RotationVector,
        displayRotation: DisplayRotation
    ): Azimuth {
        val rotationMatrix = getRotationMatrix(rotationVector)
        val remappedRotationMatrix = remapRotationMatrix(rotationMatrix, displayRotation)
        val orientations = calculateOrientation(remappedRotationMatrix)
        return orientations.toAzimuth()
    }

    /**
     * getOrientation returns radians between -π and π, so the result lies between -180 and 180;
     * for example, 1.5708 becomes about 90.
     */
    private fun FloatArray.toAzimuth() = Azimuth(Math.toDegrees(this[AZIMUTH].toDouble()).toFloat())

    private fun getRotationMatrix(rotationVector: RotationVector): FloatArray {
        val rotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector.toArray())
        return rotationMatrix
    }

    private fun remapRotationMatrix(
        rotationMatrix: FloatArray,
        displayRotation: DisplayRotation
    ): FloatArray {
        // Each display rotation picks the pair of device axes to use as the new X and Y, so the
        // heading is measured for the turned screen; ROTATION_0 keeps the axes unchanged.
        return when (displayRotation) {
            DisplayRotation.ROTATION_0 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_X,
                SensorManager.AXIS_Y
            )
            DisplayRotation.ROTATION_90 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_Y,
                SensorManager.AXIS_MINUS_X
            )
            DisplayRotation.ROTATION_180 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_MINUS_X,
                SensorManager.AXIS_MINUS_Y
            )
            DisplayRotation.ROTATION_270 -> remapRotationMatrix(
                rotationMatrix,
                SensorManager.AXIS_MINUS_Y,
                SensorManager.AXIS_X
            )
        }
    }

    private fun remapRotationMatrix(
        rotationMatrix: FloatArray,
        newX: Int,
        newY: Int
    ): FloatArray {
        // remapCoordinateSystem needs an output array separate from its input, so a fresh one is
        // allocated here.
        val remappedRotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)

        SensorManager.remapCoordinateSystem(
            rotationMatrix,
            newX,
            newY,
            remappedRotationMatrix
        )
        return remappedRotationMatrix
    }

    private fun calculateOrientation(remappedRotationMatrix: FloatArray): FloatArray {
        val orientations = FloatArray(AXIS_SIZE)
        SensorManager.getOrientation(remappedRotationMatrix, orientations)
        return orientations
    }
}
