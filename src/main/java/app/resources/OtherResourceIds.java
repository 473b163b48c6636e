package app.resources;

/**
 * Inlined compile-time constants; callers keep old values until they are recompiled.
 */
@SuppressWarnings("unused")
public final class OtherResourceIds {
	public static final int otherResIdLowerA = 2132017354;
	public static final int otherResIdLowerB = 2132017356;
	public static final int otherResIdLowerC = 2132017399;
	public static final int otherResIdLowerD = 2132017400;
}
