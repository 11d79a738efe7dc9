/*
 * Renders text as a black-and-white QR bitmap with ZXing: encode to a BitMatrix, crop it to its
 * dark-module bounds and re-pad it with addMargin, then copy each module into an ARGB_4444 bitmap
 * pixel by pixel. A shared instance comes from a lazily initialised holder class, though the
 * public constructors also allow more instances; the generator keeps no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static class InstanceHolder {
        public static QrCodeGenerator instance = new QrCodeGenerator();
    }

    /**
     * The holder class is initialised on the first call, so the instance is created then, once,
     * under the JVM's class initialisation lock.
     */
    public static QrCodeGenerator getInstance() {
        return InstanceHolder.instance;
    }

    public QrCodeGenerator(AccessMarker accessMarker) {
        this();
    }

    public QrCodeGenerator() {
    }

    /**
     * Parameter type of the constructor above, a compiler accessor artefact; nothing creates one.
     */
    public static final class AccessMarker {
        private AccessMarker() {
        }
    }

    /**
     * @param str      二维码的内容
     * @param width    二维码的宽
     * @param height   二维码的高
     */
    public Bitmap createQrBitmap(String str, int width, int height) {
        // Stays null if encoding throws WriterException, so callers get null instead of an
        // exception.
        Bitmap bitmap = null;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // 设置二维码的属性
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L); // 可以调节二维码的密度
            hints.put(EncodeHintType.MARGIN, 1); // 边框留空的宽度
            BitMatrix initMatrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            BitMatrix matrix = addMargin(initMatrix, 3); // 这个参数就是加了多大的边
            // The bitmap takes the cropped-and-padded size, not the requested one: e.g. a 200x200
            // request whose dark modules span 180x180 comes out 186x186.
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int pos = y * width;
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[pos + x] = Color.BLACK; // 描画黑色
                    } else {
                        pixels[pos + x] = Color.WHITE; // 留空部分
                    }
                }
            }
            // 生成二维码图片的格式
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 去掉原有边框，再在四周加上 margin 宽的空白
    public static BitMatrix addMargin(BitMatrix matrix, int margin) {
        // Doubled so margin/2 is the offset on each side; e.g. margin 3 with bounds left 10, top
        // 10, width 25, height 25 gives a 31x31 matrix in which cell 3+i takes source cell 10+i.
        margin *= 2;
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + margin;
        int resHeight = rec[3] + margin;
        BitMatrix initMatrix = new BitMatrix(resWidth, resHeight);
        initMatrix.clear();
        for (int y = margin / 2; y < resWidth - margin / 2; y++) {
            for (int x = margin / 2; x < resHeight - margin / 2; x++) {
                if (matrix.get(y - margin / 2 + rec[0], x - margin / 2 + rec[1])) {
                    initMatrix.set(y, x);
                }
            }
        }
        return initMatrix;
    }
}
