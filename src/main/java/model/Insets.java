package model;

/** Base of Padding and Range; no member is called. */
public class Insets {
}
