/*
 * Draws MarkerItem clusters on a Google map, using image icons from the shared bitmap cache. The
 * constructor registers this object as the map's camera-move listener. onCameraMove then stores
 * the zoom level that shouldRenderAsCluster reads. Single items and clusters both get their icons
 * from getItemIcon. A cluster shows its first item's image and title, with the cluster size as the
 * count. The render and update callbacks store each drawn marker back on its item.
 */
package com.telvotia.photo.location.timestamp.video.geotag.models.model

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant

class ClusterRenderer(private val context: Context, private val mMap: GoogleMap,
    private val manager: ClusterManager<MarkerItem>
) : DefaultClusterRenderer<MarkerItem>(context, mMap, manager), GoogleMap.OnCameraMoveListener {

    private var latLngBounds: LatLngBounds? = null
    /**
     * It starts at 0, so before any camera move every group of two or more items is drawn as a
     * cluster.
     */
    private var currentZoomLevel = 0f
    /**
     * At zoom 18 or higher, clustering turns off and every item shows on its own.
     */
    private val maxZoomLevel = 18.0f


    init {
        // This replaces any camera-move listener that was already set on the map.
        mMap.setOnCameraMoveListener(this)
    }

    override fun onClusterItemRendered(clusterItem: MarkerItem, marker: Marker) {
        Log.v("ClusterRenderer", "onClusterItemRendered")
        // Stores the drawn marker on the item so the item can reach its marker on the map.
        clusterItem.marker = marker
        super.onClusterItemRendered(clusterItem, marker)
    }

    override fun onBeforeClusterItemRendered(item: MarkerItem, markerOptions: MarkerOptions) {
        // Single items pass an empty count, so the cache key is just the item's path.
        markerOptions.icon(getItemIcon(item, false, "")).title(item.title)
        Log.v("ClusterRenderer", "onBeforeClusterItemRendered")
    }

    override fun onClusterItemUpdated(item: MarkerItem, marker: Marker) {
        Log.v("ClusterRenderer", "onClusterItemUpdated")
        marker.setIcon(getItemIcon(item, false, ""))
        marker.title = item.title
        item.marker = marker
    }

    /**
     * Returns the marker icon for the item's image, creating and caching the bitmap
     * (keyed by path and count) when it isn't cached yet.
     */
    private fun getItemIcon(item: MarkerItem, isCluster: Boolean, count: String): BitmapDescriptor {
        // The key joins path and count, so a clustered icon for an image is cached apart from that
        // image's single-marker icon.
        var bitmap: Bitmap? = AppConstant.getBitmapFromCache(item.path + count)
        if (bitmap == null) {
            bitmap =AppConstant.createMarkerBitmap(
                context,
                item.path, isCluster, count
            )
            AppConstant.saveBitmapToCache(item.path + count, bitmap)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    override fun onBeforeClusterRendered(cluster: Cluster<MarkerItem>, markerOptions: MarkerOptions) {
        // The icon and title come from the first item of the cluster. The size is the count. For
        // example, a cluster of 5 uses the cache key path plus "5".
        val item = cluster.items.toTypedArray()[0]
        Log.v("ClusterRenderer", "onBeforeClusterRendered size " + cluster.size)
        markerOptions.icon(getItemIcon(item, true, cluster.size.toString()))
        markerOptions.title(item.title)
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerItem>, marker: Marker) {
        // Same choice as onBeforeClusterRendered. A cluster whose size changes gets a different
        // icon from the cache.
        val item = cluster.items.toTypedArray()[0]
        Log.v("ClusterRenderer", "onClusterUpdated size " + cluster.size)
        marker.setIcon(getItemIcon(item, true, cluster.size.toString()))
        marker.title = item.title
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MarkerItem>): Boolean {
        Log.v("onCameraMove", "shouldRenderAsCluster ")
        // Example: at zoom 17.5, a cluster of 3 items is grouped. At zoom 18.0, or when the
        // cluster has only 1 item, it is not grouped.
        return currentZoomLevel < maxZoomLevel && cluster.size > 1
    }

    override fun onCameraMove() {
        latLngBounds = mMap.projection.visibleRegion.latLngBounds
        // The zoom is recorded on every camera move, ready for the next render pass.
        currentZoomLevel = mMap.cameraPosition.zoom
        Log.v("onCameraMove", "zoom level $currentZoomLevel")
    }
}
