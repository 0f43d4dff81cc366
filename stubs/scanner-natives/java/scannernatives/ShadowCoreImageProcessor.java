package scannernatives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.gallero.sdk.core.processor.ImageProcessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the image processor natives. The operations arrive as the JSON list that
 * io.gallero.sdk.process.ImageProcessor writes ("operation" CROP, ROTATE, RESIZE or FILTER) and
 * are applied in order: CROP maps the normalised quadrilateral onto an upright rectangle, ROTATE
 * turns by whole right angles, RESIZE limits the longer side, FILTER applies the filter with the
 * given code. Filters that need a trained model are not available.
 */
@Implements(ImageProcessor.class)
public class ShadowCoreImageProcessor {

    @Implementation
    protected long ctor() {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected Bitmap processImage(long ptr, Bitmap bitmap, String operations, boolean forceCpu) {
        return apply(bitmap.copy(Bitmap.Config.ARGB_8888, true), operations);
    }

    @Implementation
    protected Bitmap processJpeg(long ptr, byte[] jpeg, String operations, boolean forceCpu) {
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (decoded == null) {
            throw new IllegalArgumentException("The data is not a decodable image.");
        }
        return apply(decoded.copy(Bitmap.Config.ARGB_8888, true), operations);
    }

    @Implementation
    protected Bitmap processNv21(long ptr, byte[] nv21, int width, int height, String operations, boolean forceCpu) {
        Bitmap bitmap = Bitmap.createBitmap(Images.argbFromNv21(nv21, width, height), width, height, Bitmap.Config.ARGB_8888);
        return apply(bitmap.copy(Bitmap.Config.ARGB_8888, true), operations);
    }

    static Bitmap apply(Bitmap image, String operations) {
        if (operations == null || operations.isEmpty()) {
            return image;
        }
        JsonArray list = JsonParser.parseString(operations).getAsJsonArray();
        for (JsonElement element : list) {
            JsonObject op = element.getAsJsonObject();
            String kind = op.get("operation").getAsString();
            switch (kind) {
                case "CROP":
                    image = crop(image, op.getAsJsonArray("polygon"));
                    break;
                case "ROTATE":
                    image = rotate(image, op.get("degrees").getAsInt());
                    break;
                case "RESIZE":
                    image = resize(image, op.get("maxSize").getAsInt());
                    break;
                case "FILTER":
                    image = Filters.apply(image, op.get("filterType").getAsInt());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown operation: " + kind);
            }
        }
        return image;
    }

    /** Perspective crop: corners in the order top-left, top-right, bottom-right, bottom-left. */
    static Bitmap crop(Bitmap image, JsonArray polygon) {
        if (polygon == null || polygon.size() != 4) {
            throw new IllegalArgumentException("A crop needs four corners.");
        }
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            JsonArray point = polygon.get(i).getAsJsonArray();
            src[2 * i] = point.get(0).getAsFloat() * image.getWidth();
            src[2 * i + 1] = point.get(1).getAsFloat() * image.getHeight();
        }
        double top = Math.hypot(src[2] - src[0], src[3] - src[1]);
        double bottom = Math.hypot(src[4] - src[6], src[5] - src[7]);
        double left = Math.hypot(src[6] - src[0], src[7] - src[1]);
        double right = Math.hypot(src[4] - src[2], src[5] - src[3]);
        int width = Math.max(1, (int) Math.round(Math.max(top, bottom)));
        int height = Math.max(1, (int) Math.round(Math.max(left, right)));
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            throw new IllegalArgumentException("The crop corners do not form a quadrilateral.");
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    static Bitmap rotate(Bitmap image, int degrees) {
        if (degrees % 360 == 0) {
            return image;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    static Bitmap resize(Bitmap image, int maxSize) {
        int longer = Math.max(image.getWidth(), image.getHeight());
        if (maxSize <= 0 || longer <= maxSize) {
            return image;
        }
        double scale = (double) maxSize / longer;
        return Bitmap.createScaledBitmap(image,
                Math.max(1, (int) Math.round(image.getWidth() * scale)),
                Math.max(1, (int) Math.round(image.getHeight() * scale)), true);
    }
}
