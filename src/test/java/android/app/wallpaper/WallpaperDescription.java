// Stands in for a host class that Robolectric 4.18.1's WallpaperManager shadow refers to and the
// SDK 35 jar lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
