/*
 * Renders QR codes into ARGB bitmaps with ZXing. MultiFormatWriter encodes the content into a
 * BitMatrix, which is copied pixel by pixel into an int array and then into a Bitmap. imageFromRes
 * scales a drawable resource to the logo size and passes it to the logo variant of createQRCode,
 * which paints it over the code's center. createQRCodeWithCutPadding crops the quiet zone down to
 * a fixed border.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.common.android.library_common.logutil.DebugLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码
 *
 */
public class Utils_CreateQRCode {

    // 定义Bitmap宽高
    private static int IMAGE_HALFWIDTH = 30;
    /**
     * Opaque white and black in ARGB form.
     */
    private final static int WHITE = 0xFFFFFFFF;
    private final static int BLACK = 0xFF000000;
    /**
     * Pixels of border kept on each side when createQRCodeWithCutPadding crops the code.
     */
    private static final int PADDING_SIZE_MIN = 5;

    /**
     * Error correction is level H, the highest, so the modules hidden under the center logo can
     * still be recovered. The logo square uses strict bounds of IMAGE_HALFWIDTH around the center,
     * so mBitmap must be at least 60 pixels wide and high.
     */
    public static Bitmap createQRCode(Bitmap mBitmap, String content) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        //容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置空白边距的宽度
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, 300, 300, hints);

        //二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = bitMatrix.getWidth() / 2;
        int halfH = bitMatrix.getHeight() / 2;
        int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
        for (int y = 0; y < bitMatrix.getHeight(); y++) {
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                // For a 300-pixel matrix, halfW is 150, so x runs from 121 to 179. The logo column
                // x - 150 + 30 then runs from 1 to 59, inside the 60x60 bitmap built by
                // imageFromRes.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    //该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * bitMatrix.getWidth() + x] = mBitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * bitMatrix.getWidth() + x] = BLACK;//设置像素点为黑色
                    } else {
                        pixels[y * bitMatrix.getWidth() + x] = WHITE;//设置像素点为白色
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(),
                bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0,
                bitMatrix.getWidth(), bitMatrix.getHeight());//通过像素数组生成bitmap
        return bitmap;
    }

    /**
     * Any exception is only logged, and null is returned.
     */
    public static Bitmap imageFromRes(Context context, String url, int res) {
        Bitmap mBitmap = null;

        try {
            // 得到资源中的Bitmap图片
            mBitmap = BitmapFactory.decodeResource(context.getResources(), res);

            // 为了保证二维码不变形,所以采用矩阵进行绽放
            Matrix m = new Matrix();
            // 相对于二维的中心点进行缩放
            m.postScale(IMAGE_HALFWIDTH * 2 / (float) mBitmap.getWidth(),
                    IMAGE_HALFWIDTH * 2 / (float) mBitmap.getHeight());
            // 获取一个缩放处理的Bitmap
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, false);

            // 进行二维码的编码 一般为二维码添加一个白边
            mBitmap = createQRCode(mBitmap, url);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            mBitmap = null;
        }

        return mBitmap;
    }

    /**
     * 生成二维码
     *
     * @param content       字符串内容
     * @param widthAndheight 二维码大小
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap createQRCode(String content,
                                      int widthAndheight) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        //容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置空白边距的宽度
        hints.put(EncodeHintType.MARGIN, 0);
        DebugLog.e("widthAndHeight:" + widthAndheight);
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, widthAndheight, widthAndheight, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Every pixel is written, with dark modules black and light modules white, so the
                // result has no transparency.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                } else {
                    pixels[y * width + x] = WHITE;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    /**
     * 生成二维码（去除边距）
     *
     * @throws WriterException
     */
    public static Bitmap createQRCodeWithCutPadding(String content, int widthAndheight) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // No MARGIN hint is set, so the encoder's default quiet zone is kept until the crop below.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, widthAndheight, widthAndheight, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];
        int x1 = 0;
        int y1 = 0;
        boolean hasPoint = false;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The first dark pixel in row-major order marks the top-left corner of the code.
                // Light pixels are never written and stay 0, which is transparent.
                if (matrix.get(x, y)) {
                    if (!hasPoint) {
                        Log.d("createQRCode", "x y = " + x + " " + y);
                        x1 = x;
                        y1 = y;
                        hasPoint = true;
                    }
                    pixels[y * width + x] = BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The crop is symmetric around the first dark pixel. With a width of 300 and that pixel at
        // (30,30), the corner becomes (25,25) and the size 250x250. If x1 is 5 or less, including
        // when no pixel is dark, the uncropped bitmap is returned.
        if (x1 > PADDING_SIZE_MIN) {
            x1 = x1 - PADDING_SIZE_MIN;
            y1 = y1 - PADDING_SIZE_MIN;
            // x1 is already known to be positive here, so only y1 can still be negative.
            if (x1 >= 0 && y1 >= 0) {
                Bitmap target = Bitmap.createBitmap(bitmap, x1, y1, width - x1 * 2, height - y1 * 2);
                // The uncropped bitmap is recycled after the crop, so callers receive only the
                // cropped copy.
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return target;
            }
        }
        return bitmap;
    }

}
