package base;

/** Marks the model holders (Counter, Dimensions, Limits); no member is called. */
public interface Measurable {
}
