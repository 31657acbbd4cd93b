/*
 * Stand-in for the bar chart library's model (me.ithebk.barchart): one bar of a BarChart, with its
 * value, colour, tag, the text shown above it and the label shown under it.
 */
package me.ithebk.barchart;

public class BarChartModel {

    private int barValue;
    private int barColor;
    private Object barTag;
    private String barText;
    private String bottomText;

    public int getBarValue() {
        return barValue;
    }

    public void setBarValue(int barValue) {
        this.barValue = barValue;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public Object getBarTag() {
        return barTag;
    }

    public void setBarTag(Object barTag) {
        this.barTag = barTag;
    }

    public String getBarText() {
        return barText;
    }

    public void setBarText(String barText) {
        this.barText = barText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }
}
