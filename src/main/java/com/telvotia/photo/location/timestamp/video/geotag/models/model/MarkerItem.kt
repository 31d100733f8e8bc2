package com.telvotia.photo.location.timestamp.video.geotag.models.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable

class MarkerItem(
    lat: Double, lng: Double,
    val path: String,
    override var title: String,
    override val snippet: String
) : ClusterItem, Serializable {
    /**
     * Position is built once from lat and lng, so a moved point needs a new item.
     */
    override val position: LatLng = LatLng(lat, lng)
    /**
     * Set by ClusterRenderer once drawn, and null until then.
     */
    var marker: Marker? = null
    override val zIndex: Float
        get() = 0f
}
