// Stand-in for Play services' ConnectionResult (outcome of a Play services connection).
package com.google.android.gms.common;

public class ConnectionResult {
}
