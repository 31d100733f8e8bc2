// Stands in for Google Play services' FusedLocationProviderApi (no Play services on this host):
// the last location is Android's LocationManager last known fix; the client must be connected.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        // Reads LocationManager's GPS, else network, fix instead of a fused one.
        return FusedLocationProviderClient.lastKnown(client.getContext().getSystemService(LocationManager.class));
    }
}
