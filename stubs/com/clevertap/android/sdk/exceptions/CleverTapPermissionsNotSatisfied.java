// Stand-in for CleverTap's CleverTapPermissionsNotSatisfied (analytics SDK, not served for this API).
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
