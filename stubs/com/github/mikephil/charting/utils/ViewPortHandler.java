// Stand-in for MPAndroidChart's ViewPortHandler (chart library, not served): only a parameter type.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
