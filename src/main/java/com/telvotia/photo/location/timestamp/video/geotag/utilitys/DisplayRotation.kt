/*
 * Four display rotations in quarter-turn steps from 0 to 270.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

enum class DisplayRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;
}
