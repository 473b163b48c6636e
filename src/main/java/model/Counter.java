/*
 * A mutable Measurable holding a single int count, zero until set.
 */
package model;

import base.Measurable;

public class Counter implements Measurable {
  private int count;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
