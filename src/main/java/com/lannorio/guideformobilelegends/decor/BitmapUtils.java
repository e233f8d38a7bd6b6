package com.lannorio.guideformobilelegends.decor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Utility class that takes in an asset (drawable) and performs simple image scaling and return it as
 * a bitmap image
 *
 */
public class BitmapUtils {

    /**
     * Method that scales the image to the given dimension for display
     *
     * @param src resources to decode from
     * @param id drawable resource id
     * @param width width of bitmap
     * @param height height of bitmap
     * @return bitmap out
     */
    public static Bitmap decodeScaled(Resources src, int id, int width, int height) {

        // The full-size bitmap is decoded first, so both sizes are held in memory while scaling.
        final Bitmap temp = BitmapFactory.decodeResource(src, id);
        // Passing true turns on filtering for smoother scaled output.
        return Bitmap.createScaledBitmap(temp, width, height, true);

    }
}
