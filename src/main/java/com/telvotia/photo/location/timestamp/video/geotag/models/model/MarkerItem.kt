/*
 * A cluster item with a fixed position, an image path, a title that can change, and a snippet. It
 * can also hold the Marker drawn for it, which ClusterRenderer sets.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable

class MarkerItem(
    lat: Double, lng: Double,
    val path: String,
    private var itemTitle: String,
    private val itemSnippet: String
) : ClusterItem, Serializable {
    /**
     * The position is built once from lat and lng, so moving an item means creating a new one.
     */
    private val position: LatLng = LatLng(lat, lng)
    var marker: Marker? = null
    override fun getPosition() = position
    override fun getTitle() = itemTitle
    fun setTitle(title: String) { itemTitle = title }
    override fun getSnippet() = itemSnippet
    /**
     * Every item returns the same z-index of 0.
     */
    override fun getZIndex() = 0f
}
