/*
 * Pairs a color string with the name of the set it belongs to; both fields are package-private.
 */
package com.evdato.models.myBrandModel;

public class MyBrandColor{

    String color;
    String setName;

    /**
     * @return Color
     */
    public String getColor() {
        return color;
    }

    /**
     * @return Set Name
     */
    public String getSetName() {
        return setName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }
}
