// Robolectric 4.18.1's wallpaper shadow names this class of a later SDK, which android-all 15 lacks.
package android.app.wallpaper;

/**
 * Left empty: the shadow only needs the class name to resolve.
 */
public class WallpaperDescription {
}
