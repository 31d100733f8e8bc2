// Stand-in for the camera view's control values that the app uses.
package com.otaliastudios.cameraview.controls

enum class Facing { BACK, FRONT }

enum class Flash { OFF, TORCH }

enum class Mode { PICTURE, VIDEO }

enum class Preview { GL_SURFACE }
