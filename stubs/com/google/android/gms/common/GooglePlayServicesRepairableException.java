// Stand-in for Play services' GooglePlayServicesRepairableException (places/sign-in services).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
