// Stands in for Google Maps' marker (play-services-maps): the members the app and
// android-maps-utils call, over plain fields that the map's view draws.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final Consumer<Marker> onRemove;
    private final Runnable onChange;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(MarkerOptions options, Consumer<Marker> onRemove, Runnable onChange) {
        this.onRemove = onRemove;
        this.onChange = onChange;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; onChange.run(); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    /** The icon the marker is drawn with (null: the default pin). */
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; onChange.run(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; onChange.run(); }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setTag(Object tag) { this.tag = tag; }
    public Object getTag() { return tag; }
    public void remove() { onRemove.accept(this); }
}
