// Stand-in for Play services' Api (names an API a GoogleApiClient is built with; no network).
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api(String name) {
    }
}
