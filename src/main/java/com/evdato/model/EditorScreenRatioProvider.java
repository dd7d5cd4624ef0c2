/*
 * Keeps editor width, height, width-ratio and height-ratio values in static fields shared across
 * the whole process. Each value starts at 0 until its setter runs. There is no synchronization or
 * validation, so readers see whatever was last set.
 */
package com.evdato.model;

public class EditorScreenRatioProvider {

    /**
     * The fields are public as well as reachable through the accessors, so they can also be
     * written directly.
     */
    public static int width = 0;
    public static int height = 0;

    public static int widthRatio = 0;
    public static int heightRatio = 0;

    public static int getHeight() {
        return height;
    }

    public static int getHeightRatio() {
        return heightRatio;
    }

    public static int getWidth() {
        return width;
    }

    public static int getWidthRatio() {
        return widthRatio;
    }

    public static void setHeight(int height) {
        EditorScreenRatioProvider.height = height;
    }

    public static void setHeightRatio(int heightRatio) {
        EditorScreenRatioProvider.heightRatio = heightRatio;
    }

    public static void setWidth(int width) {
        EditorScreenRatioProvider.width = width;
    }

    public static void setWidthRatio(int widthRatio) {
        EditorScreenRatioProvider.widthRatio = widthRatio;
    }
}
