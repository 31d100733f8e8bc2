// Stands in for Google Play services' Api token (no Play services on this host).
package com.google.android.gms.common.api;

public final class Api {
}
