/*
 * Turns overlay drawing into a GL texture that is alpha-blended over video frames. The renderer
 * draws on a Canvas from a Surface backed by a SurfaceTexture on eglCore's texture. draw posts
 * that canvas and latches it into the texture, and drawFrame blends the texture. Both share
 * frameLock, so a texture update never overlaps a GL draw.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import com.otaliastudios.cameraview.CameraLogger;

import com.otaliastudios.cameraview.internal.Issue514Workaround;
import com.otaliastudios.cameraview.internal.GlTextureDrawer;

import com.otaliastudios.cameraview.size.Size;

public class VideoOverlay {

  private final static CameraLogger LOG = CameraLogger.create(VideoOverlay.class.getSimpleName());

  /**
   * Guards the texture between updateTexImage in draw and the GL draw in drawFrame.
   */
  private final Object frameLock = new Object();

  private OverlayRenderer renderer;
  private SurfaceTexture  surfaceTexture;
  private Surface         surface;
  GlTextureDrawer eglCore;
  private Issue514Workaround oesDrawer;

  public VideoOverlay(OverlayRenderer renderer, Size outputSize) {
    this.renderer   = renderer;
    this.eglCore    = new GlTextureDrawer();
    this.surfaceTexture = new SurfaceTexture(eglCore.getTexture().getId());
    // Sizes the canvas buffers to the output size, so the renderer draws in output pixels.
    surfaceTexture.setDefaultBufferSize(outputSize.getWidth(), outputSize.getHeight());

    this.surface    = new Surface(surfaceTexture);
    this.oesDrawer  = new Issue514Workaround(eglCore.getTexture().getId());
  }

  public void draw(OverlayRenderer.RenderTarget renderTarget) {
    try {
      Canvas canvas;

      // Hardware canvases exist only from API 23 (M); otherwise, or when the renderer declines, a
      // software canvas is locked.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && renderer.getHardwareCanvasEnabled()) {
        canvas = surface.lockHardwareCanvas();
      } else {
        canvas = surface.lockCanvas(null);
      }
      // Clears to fully transparent first, so pixels from the previous frame don't remain where
      // the renderer draws nothing.
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      renderer.draw(renderTarget, canvas);

      surface.unlockCanvasAndPost(canvas);
    } catch (Surface.OutOfResourcesException e) {
      // On failure the canvas step is skipped, but the texture update below still runs.
      LOG.w("Got Surface.OutOfResourcesException while drawing video overlays", e);
    }

    synchronized (frameLock) {
      oesDrawer.beforeOverlayUpdateTexImage();
      surfaceTexture.updateTexImage();
    }
    // Stores the surface texture transform into eglCore, which getTransformMatrix exposes.
    surfaceTexture.getTransformMatrix(eglCore.getTextureTransform());
  }

  public float[] getTransformMatrix() {
    return eglCore.getTextureTransform();
  }

  /**
   * Fields are nulled after release, so a second call does nothing.
   */
  public void release() {
    if (oesDrawer != null) {
      oesDrawer.end();
      oesDrawer = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    if (eglCore != null) {
      eglCore.release();
      eglCore = null;
    }
  }

  public void drawFrame(long timestampNanos) {
    GLES20.glDisable(GLES20.GL_CULL_FACE);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    // Standard alpha blending lets transparent overlay pixels show the frame beneath.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    synchronized (frameLock) {
      eglCore.draw(timestampNanos);
    }
  }

}
