/*
 * Stand-in for the video player library's VideoListener, under the short name VideoPlayer uses.
 * The library is not served here.
 */
package unnamed;

public interface bs {

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
