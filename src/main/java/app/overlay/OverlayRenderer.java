/*
 * Contract for drawing overlays onto a Canvas per render target, with optional hardware canvas.
 */
package app.overlay;

import android.graphics.Canvas;

public interface OverlayRenderer {

  void draw(RenderTarget renderTarget, Canvas canvas);
  boolean shouldDraw(RenderTarget renderTarget);
  boolean getHardwareCanvasEnabled();

  enum RenderTarget {
    PREVIEW,
    PICTURE_SNAPSHOT,
    VIDEO_SNAPSHOT
  }

}
