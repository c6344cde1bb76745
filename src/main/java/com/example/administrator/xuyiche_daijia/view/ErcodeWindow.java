/*
 * Popup window that shows a square QR code image of a string, 250 dp on each side. The constructor
 * renders the code into a bitmap through qrCode and sizes the window to it. Focus and outside
 * touch let a tap outside close the popup.
 */
package com.example.administrator.xuyiche_daijia.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** A popup showing a QR code of content; a tap outside closes it. */
public class ErcodeWindow extends PopupWindow {

    public ErcodeWindow(Activity activity, String content) {
        super(activity);
        // Converts dp to pixels: at density 3 this is 750 pixels.
        int size = (int) (250 * activity.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.WHITE);
        image.setImageBitmap(qrCode(content, size));
        setContentView(image);
        setWidth(size);
        setHeight(size);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static Bitmap qrCode(String content, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            // An encoding failure is rethrown unchecked, so the constructor fails instead of
            // showing an empty popup.
            throw new IllegalArgumentException(e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
