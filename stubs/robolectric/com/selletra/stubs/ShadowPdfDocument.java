// Stand-in for the Android framework's PDF writing (android.graphics.pdf.PdfDocument) in the
// Robolectric host, which has no native PDF support: the work is handed on to Apache PDFBox.
// Each page's Canvas draws into an ARGB_8888 Bitmap of the page size (1 pixel per point);
// finishPage turns that Bitmap into an image filling a PDF page of the same size in points.
// Needs Robolectric's NATIVE graphics mode, so that drawing on the Canvas makes real pixels.
package com.selletra.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

  private PDDocument document; // null once closed
  private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
  private PdfDocument.Page currentPage;
  private Bitmap currentBitmap;

  /** Replaces the real constructor, which would open a native (Skia) document. */
  @Implementation
  protected void __constructor__() {
    document = new PDDocument();
  }

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
    throwIfClosed();
    throwIfCurrentPageNotFinished();
    if (pageInfo == null) {
      throw new IllegalArgumentException("page cannot be null");
    }
    currentBitmap = Bitmap.createBitmap(
        pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(currentBitmap);
    Rect content = pageInfo.getContentRect(); // as Android: drawing is clipped to it, origin at its corner
    canvas.clipRect(content);
    canvas.translate(content.left, content.top);
    currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
        ClassParameter.from(Canvas.class, canvas),
        ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    return currentPage;
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    throwIfClosed();
    if (page == null) {
      throw new IllegalArgumentException("page cannot be null");
    }
    if (page != currentPage) {
      throw new IllegalStateException("invalid page");
    }
    if ((Boolean) ReflectionHelpers.callInstanceMethod(page, "isFinished")) {
      throw new IllegalStateException("page already finished");
    }
    PdfDocument.PageInfo info = page.getInfo();
    try {
      addPdfPage(info.getPageWidth(), info.getPageHeight(), currentBitmap);
    } catch (IOException e) {
      throw new IllegalStateException("PDFBox could not add the page", e);
    }
    pages.add(info);
    ReflectionHelpers.callInstanceMethod(page, "finish"); // releases the canvas, getCanvas() is null after
    currentBitmap.recycle();
    currentBitmap = null;
    currentPage = null;
  }

  private void addPdfPage(int width, int height, Bitmap bitmap) throws IOException {
    int[] argb = new int[width * height];
    bitmap.getPixels(argb, 0, width, 0, 0, width, height);
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    image.setRGB(0, 0, width, height, argb, 0, width);

    PDPage pdfPage = new PDPage(new PDRectangle(width, height));
    document.addPage(pdfPage);
    PDImageXObject pdfImage = LosslessFactory.createFromImage(document, image);
    try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
      content.drawImage(pdfImage, 0, 0, width, height);
    }
  }

  @Implementation
  protected List<PdfDocument.PageInfo> getPages() {
    throwIfClosed();
    return Collections.unmodifiableList(pages);
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    throwIfClosed();
    throwIfCurrentPageNotFinished();
    if (out == null) {
      throw new IllegalArgumentException("out cannot be null!");
    }
    // Android leaves the stream open; keep PDFBox from closing it.
    document.save(new FilterOutputStream(out) {
      @Override public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
      }
      @Override public void close() throws IOException {
        out.flush();
      }
    });
  }

  @Implementation
  protected void close() {
    throwIfCurrentPageNotFinished();
    if (document != null) {
      try {
        document.close();
      } catch (IOException ignored) {
        // nothing was written to a file by PDFBox itself
      }
      document = null;
    }
  }

  private void throwIfClosed() {
    if (document == null) {
      throw new IllegalStateException("document is closed!");
    }
  }

  private void throwIfCurrentPageNotFinished() {
    if (currentPage != null) {
      throw new IllegalStateException("Current page not finished!");
    }
  }
}
