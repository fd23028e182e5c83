package com.app.hamayeshyar.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Crops bitmaps to a circle or to rounded corners. A null bitmap (an undecodable download) stays
 * null.
 */
public class ImageRounder {

    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float radius = size / 2f;
        return mask(bitmap, size, size, new RectF(0, 0, size, size), radius);
    }

    public Bitmap roundCornerImage(Bitmap bitmap, float roundPixels) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        return mask(bitmap, width, height, new RectF(0, 0, width, height), roundPixels);
    }

    // Draws the rounded rectangle, then keeps only the part of the centred bitmap that lies on it.
    private Bitmap mask(Bitmap bitmap, int width, int height, RectF shape, float radius) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(shape, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
