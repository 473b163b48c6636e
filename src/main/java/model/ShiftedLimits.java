/*
 * Adds an int offset, zero until set, to the Limits fields.
 */
package model;

public class ShiftedLimits extends Limits {
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
