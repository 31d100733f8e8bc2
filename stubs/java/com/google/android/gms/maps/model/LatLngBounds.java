// Stands in for Google Play services' LatLngBounds (no Play services on this host); a west edge east of
// the east edge means the bounds cross the 180th meridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        double west = southwest.longitude, east = northeast.longitude, lng = point.longitude;
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && (west <= east ? west <= lng && lng <= east : west <= lng || lng <= east);
    }

    public static final class Builder {
        private double south = 90, north = -90, west = 180, east = -180;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            // "With no point included this builds south 90 over north -90; Play services' builder
            // throws IllegalStateException then."
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
