// Stands in for Google Play services' AdvancedMarkerOptions (no Play services on this host): empty; only
// android-maps-utils' MarkerManager names it, so it must exist as a MarkerOptions.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
