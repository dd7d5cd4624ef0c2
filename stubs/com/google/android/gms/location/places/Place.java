// Stand-in for Play services' Place (places service, no network).
package com.google.android.gms.location.places;

public interface Place {
    CharSequence getName();
}
