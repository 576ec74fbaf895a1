/*
 * Stand-in for Google Play services' ConnectionResult (the Play services app can't run here): the
 * status codes that the app's Map fragment switches on.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
}
