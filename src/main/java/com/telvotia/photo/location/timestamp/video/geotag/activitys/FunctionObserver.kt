package com.telvotia.photo.location.timestamp.video.geotag.activitys

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards every value to the wrapped [Function1].
 * Two instances are equal when they wrap the same function.
 */
internal class FunctionObserver<T> constructor(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same function count as the same observer, so either one can be used to
     * remove it.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

}
