/*
 * A mutable Measurable holding an int min and max; the setters store values as given, so min may
 * exceed max.
 */
package model;

import base.Measurable;

public class Limits implements Measurable {
    private int min;
    private int max;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
