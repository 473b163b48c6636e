/*
 * Re-exports the generated anim ids for hiding and showing the cluster list as int constants.
 */
package app;

/**
 * The animations of the map's cluster list, as the generated R holds them.
 */
public final class AnimationRes {
    public static final int clusterListHide = com.elvelin.elvelin.R.anim.cluster_list_hide;
    public static final int clusterListShow = com.elvelin.elvelin.R.anim.cluster_list_show;
}
