// Stand-in for MPAndroidChart's IScatterDataSet (chart library, not served).
package com.github.mikephil.charting.interfaces.datasets;

public interface IScatterDataSet {
    float getScatterShapeSize();
}
