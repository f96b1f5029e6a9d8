// Stand-in for the Android framework's camera-frame encoding (android.graphics.YuvImage) in the
// Robolectric host, which writes nothing: compressToJpeg turns the NV21 frame into RGB pixels and
// encodes them with Bitmap.compress. Needs Robolectric's NATIVE graphics mode.
package com.selletra.stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import java.io.OutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        int w = real.getWidth(), h = real.getHeight();
        byte[] d = real.getYuvData();
        int[] px = new int[rect.width() * rect.height()];
        for (int i = 0; i < px.length; i++) {
            int x = rect.left + i % rect.width(), y = rect.top + i / rect.width();
            int l = d[y * w + x] & 0xff;
            // NV21: after the luma plane, one V,U pair for each 2x2 block
            int c = w * h + y / 2 * w + (x & ~1);
            int v = (d[c] & 0xff) - 128, u = (d[c + 1] & 0xff) - 128;
            px[i] = Color.rgb(clamp(l + 1.402 * v), clamp(l - 0.344 * u - 0.714 * v), clamp(l + 1.772 * u));
        }
        return Bitmap.createBitmap(px, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
