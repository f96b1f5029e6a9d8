// Stand-in for the Android framework's PDF reading (android.graphics.pdf.PdfRenderer and its Page)
// in the Robolectric host, which has no native (pdfium) side: the work is handed on to Apache PDFBox.
// Page sizes are in points, as on Android; render() draws the page onto the Bitmap as pdfium does
// (page stretched to the clip, or placed by the given Matrix). Needs Robolectric's NATIVE graphics mode.
package com.selletra.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

  @RealObject private PdfRenderer realRenderer;
  private ParcelFileDescriptor input;
  private PDDocument document; // null once closed
  private PDFRenderer renderer;

  /** Replaces the real constructor, which would open the file with pdfium. */
  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    if (input == null) {
      throw new NullPointerException("File descriptor cannot be null!");
    }
    this.input = input;
    document = Loader.loadPDF(readAll(input));
    renderer = new PDFRenderer(document);
  }

  /** Reads the whole file from offset 0, without moving or closing the descriptor (pdfium uses pread). */
  private static byte[] readAll(ParcelFileDescriptor pfd) throws IOException {
    FileChannel channel = new FileInputStream(pfd.getFileDescriptor()).getChannel();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
    long position = 0;
    int n;
    while ((n = channel.read(buffer, position)) > 0) {
      bytes.write(buffer.array(), 0, n);
      position += n;
      buffer.clear();
    }
    return bytes.toByteArray();
  }

  @Implementation
  protected int getPageCount() {
    throwIfClosed();
    return document.getNumberOfPages();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    throwIfClosed();
    if (index < 0 || index >= document.getNumberOfPages()) {
      throw new IllegalArgumentException("Invalid page index");
    }
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, realRenderer),
        ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {
    throwIfClosed();
    doClose();
  }

  /** Also reached from the real finalize(). Like Android, closing the renderer closes the descriptor. */
  @Implementation
  protected void doClose() {
    try {
      if (document != null) {
        document.close();
      }
      if (input != null) {
        input.close();
      }
    } catch (IOException ignored) {
      // as Android's closeQuietly
    }
    document = null;
    renderer = null;
    input = null;
  }

  private void throwIfClosed() {
    if (document == null) {
      throw new IllegalStateException("Document already closed");
    }
  }

  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    private ShadowPdfRenderer owner;
    private int index;
    private int width;
    private int height;
    private boolean closed;

    /** Replaces the real (private) constructor, which asks pdfium for the page. */
    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      owner = Shadow.extract(renderer);
      this.index = index;
      PDPage page = owner.document.getPage(index);
      PDRectangle box = page.getCropBox();
      boolean turned = page.getRotation() % 180 != 0;
      width = (int) (turned ? box.getHeight() : box.getWidth());
      height = (int) (turned ? box.getWidth() : box.getHeight());
    }

    @Implementation
    protected int getIndex() {
      return index;
    }

    @Implementation
    protected int getWidth() {
      return width;
    }

    @Implementation
    protected int getHeight() {
      return height;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
      throwIfClosed();
      if (destination == null) {
        throw new NullPointerException("Destination bitmap cannot be null");
      }
      if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
        throw new IllegalArgumentException("Unsupported pixel format");
      }
      if (transform != null && !transform.isAffine()) {
        throw new IllegalArgumentException("Transform not affine");
      }
      if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
          && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
        throw new IllegalArgumentException("Unsupported render mode");
      }
      int bitmapWidth = destination.getWidth();
      int bitmapHeight = destination.getHeight();
      Rect clip = destClip != null ? destClip : new Rect(0, 0, bitmapWidth, bitmapHeight);
      if (clip.left < 0 || clip.top < 0 || clip.right > bitmapWidth || clip.bottom > bitmapHeight) {
        throw new IllegalArgumentException("destClip not in bounds");
      }
      if (transform == null) { // as Android: stretch the page over the clip
        transform = new Matrix();
        transform.postScale((float) clip.width() / width, (float) clip.height() / height);
        transform.postTranslate(clip.left, clip.top);
      }
      float[] m = new float[9];
      transform.getValues(m);

      BufferedImage image = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      try {
        g.setBackground(new Color(0, 0, 0, 0)); // PDFBox clears the page area with it: keep it transparent
        g.clip(new java.awt.Rectangle(clip.left, clip.top, clip.width(), clip.height()));
        g.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
            m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
        owner.renderer.renderPageToGraphics(index, g, 1f, 1f,
            renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                ? RenderDestination.PRINT : RenderDestination.VIEW);
      } catch (IOException e) {
        throw new IllegalStateException("PDFBox could not render page " + index, e);
      } finally {
        g.dispose();
      }

      // pdfium draws over what the bitmap holds (no background fill): do the same.
      int[] argb = image.getRGB(0, 0, bitmapWidth, bitmapHeight, null, 0, bitmapWidth);
      Bitmap rendered = Bitmap.createBitmap(argb, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
      new Canvas(destination).drawBitmap(rendered, 0, 0, null);
      rendered.recycle();
    }

    @Implementation
    protected void close() {
      throwIfClosed();
      closed = true;
    }

    /** Also reached from the real finalize(). */
    @Implementation
    protected void doClose() {
      closed = true;
    }

    private void throwIfClosed() {
      if (owner.document == null) {
        throw new IllegalStateException("Document already closed");
      }
      if (closed) {
        throw new IllegalStateException("Page already closed");
      }
    }
  }
}
