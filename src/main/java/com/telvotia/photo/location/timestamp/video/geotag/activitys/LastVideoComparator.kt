/*
 * Orders files by their absolute paths through File's own comparison, so sorting is by path name.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import java.io.File
import java.util.Comparator

import kotlin.comparisons.compareValues

class LastVideoComparator<T> : Comparator<File> {
    override fun compare(a: File, b: File): Int {
        return compareValues(a.absoluteFile, b.absoluteFile)
    }
}
