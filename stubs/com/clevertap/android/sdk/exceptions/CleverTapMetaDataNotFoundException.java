// Stand-in for CleverTap's CleverTapMetaDataNotFoundException (analytics SDK, not served for this API).
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
