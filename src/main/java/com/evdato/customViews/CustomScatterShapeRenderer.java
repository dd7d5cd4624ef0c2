/*
 * Draws each scatter point as one diagonal stroke. It serves as a custom shape renderer for an
 * MPAndroidChart scatter chart.
 */
package com.evdato.customViews;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomScatterShapeRenderer implements IShapeRenderer {

    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {

        float shapeSize = dataSet.getScatterShapeSize();
        float shapeHalf = shapeSize / 2f;

        // The stroke spans a square of the data set's shape size centred on the point; size 10 at
        // (50,50) draws from (45,45) to (55,55).
        c.drawLine(posX - shapeHalf, posY - shapeHalf, posX + shapeHalf, posY + shapeHalf, renderPaint);
    }
}
