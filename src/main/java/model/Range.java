/*
 * Extends Insets with a private int start and end, both zero until set; the setters don't check
 * that start precedes end.
 */
package model;

public class Range extends Insets {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
