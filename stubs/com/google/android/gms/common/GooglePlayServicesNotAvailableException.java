// Stand-in for Play services' GooglePlayServicesNotAvailableException (places/sign-in services).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
