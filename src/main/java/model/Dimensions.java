/*
 * A mutable Measurable holding three int sizes, rows, columns and depth, each zero until its
 * setter is called; the setters store values without checking range or sign.
 */
package model;

import base.Measurable;

public class Dimensions implements Measurable {
  private int rows;
  private int columns;
  private int depth;

  public int getColumns() {
    return columns;
  }

  public int getDepth() {
    return depth;
  }

  public int getRows() {
    return rows;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }
}
