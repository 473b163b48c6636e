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

	// Named text appearances read by ProfileAdapter; styles in res/values/styles.xml, not pinned.
	public static final int nameTextAppearance = com.elvelin.elvelin.R.style.nameTextAppearance;
	public static final int detailTextAppearance = com.elvelin.elvelin.R.style.detailTextAppearance;
}
