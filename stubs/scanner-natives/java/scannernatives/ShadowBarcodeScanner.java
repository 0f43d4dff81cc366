package scannernatives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import io.gallero.barcodescanner.BarcodeScanner;
import io.gallero.barcodescanner.model.BarcodeItem;
import io.gallero.barcodescanner.model.BarcodeScannerResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the barcode scanner natives with zxing: the frame (NV21 luma, JPEG, RGBA or a
 * bitmap) is turned upright by its orientation, and every barcode of the filtered types is
 * decoded. MSI Plessey, IATA and industrial 2 of 5, Code 25 and Micro QR have no zxing reader and
 * are never found. Points are in the upright image.
 */
@Implements(BarcodeScanner.class)
public class ShadowBarcodeScanner {
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(0, BarcodeFormat.AZTEC);
        FORMATS.put(1, BarcodeFormat.CODABAR);
        FORMATS.put(2, BarcodeFormat.CODE_39);
        FORMATS.put(3, BarcodeFormat.CODE_93);
        FORMATS.put(4, BarcodeFormat.CODE_128);
        FORMATS.put(5, BarcodeFormat.DATA_MATRIX);
        FORMATS.put(6, BarcodeFormat.EAN_8);
        FORMATS.put(7, BarcodeFormat.EAN_13);
        FORMATS.put(8, BarcodeFormat.ITF);
        FORMATS.put(10, BarcodeFormat.PDF_417);
        FORMATS.put(11, BarcodeFormat.QR_CODE);
        FORMATS.put(12, BarcodeFormat.RSS_14);
        FORMATS.put(13, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(14, BarcodeFormat.UPC_A);
        FORMATS.put(15, BarcodeFormat.UPC_E);
    }

    private Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
    private int minimumTextLength;
    private int maximumTextLength;

    @Implementation
    protected long ctor(int[] barcodeTypes) {
        setFormats(barcodeTypes);
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected void setEngineMode(long ptr, int engineModeCode) {
    }

    @Implementation
    protected void setBarcodeFormatsFilter(long ptr, int[] types) {
        setFormats(types);
    }

    @Implementation
    protected void setAdditionalParameters(long ptr, int minimumTextLength, int maximumTextLength,
            int minimum1DQuietZoneSize, boolean gs1DecodingEnabled, int msiPlesseyChecksumAlgorithms,
            boolean stripCheckDigits, boolean lowPowerMode, int codeDensity, boolean useIata2Of5Checksum) {
        this.minimumTextLength = minimumTextLength;
        this.maximumTextLength = maximumTextLength;
    }

    @Implementation
    protected BarcodeScannerResult recognize(long ptr, byte[] nv21, int width, int height, int orientation, boolean isLive) {
        return recognizeInArea(ptr, nv21, width, height, 0, 0, width, height, orientation, isLive);
    }

    @Implementation
    protected BarcodeScannerResult recognizeInArea(long ptr, byte[] nv21, int width, int height, int areaLeft,
            int areaTop, int areaWidth, int areaHeight, int orientation, boolean isLive) {
        int left = Math.max(0, areaLeft), top = Math.max(0, areaTop);
        int w = Math.min(areaWidth, width - left), h = Math.min(areaHeight, height - top);
        if (w <= 0 || h <= 0) {
            return new BarcodeScannerResult(Collections.<BarcodeItem>emptyList(), false);
        }
        int[] luma = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                luma[y * w + x] = nv21[(top + y) * width + left + x] & 0xFF;
            }
        }
        return decodeLuma(luma, w, h, orientation);
    }

    @Implementation
    protected BarcodeScannerResult recognizeJPEG(long ptr, byte[] jpeg, int correctedOrientation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return new BarcodeScannerResult(Collections.<BarcodeItem>emptyList(), false);
        }
        return recognizeBitmap(ptr, bitmap, correctedOrientation);
    }

    @Implementation
    protected BarcodeScannerResult recognizeRGBA(long ptr, byte[] img, int width, int height, int correctedOrientation) {
        return decodeLuma(Images.lumaFromArgb(Images.argbFromRgba(img, width, height)), width, height, correctedOrientation);
    }

    @Implementation
    protected BarcodeScannerResult recognizeBitmap(long ptr, Bitmap bm, int correctedOrientation) {
        return decodeLuma(Images.lumaFromArgb(Images.pixels(bm)), bm.getWidth(), bm.getHeight(), correctedOrientation);
    }

    private void setFormats(int[] types) {
        Set<BarcodeFormat> chosen = EnumSet.noneOf(BarcodeFormat.class);
        if (types != null) {
            for (int type : types) {
                BarcodeFormat format = FORMATS.get(type);
                if (format != null) {
                    chosen.add(format);
                }
            }
        }
        formats = chosen;
    }

    private BarcodeScannerResult decodeLuma(int[] luma, int width, int height, int orientation) {
        List<BarcodeItem> items = new ArrayList<>();
        if (formats.isEmpty()) {
            return new BarcodeScannerResult(items, false);
        }
        int turns = ((orientation % 360) + 360) % 360 / 90;
        int w = turns % 2 == 0 ? width : height;
        int h = turns % 2 == 0 ? height : width;
        byte[] upright = new byte[w * h];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int nx, ny;
                switch (turns) {
                    case 1: nx = height - 1 - y; ny = x; break;
                    case 2: nx = width - 1 - x; ny = height - 1 - y; break;
                    case 3: nx = y; ny = width - 1 - x; break;
                    default: nx = x; ny = y; break;
                }
                upright[ny * w + nx] = (byte) luma[y * width + x];
            }
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(upright, w, h, 0, 0, w, h, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(formats));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        for (Result result : results) {
            String text = result.getText();
            if (minimumTextLength > 0 && text.length() < minimumTextLength) {
                continue;
            }
            if (maximumTextLength > 0 && text.length() > maximumTextLength) {
                continue;
            }
            Integer code = codeOf(result.getBarcodeFormat());
            if (code == null) {
                continue;
            }
            List<Point> points = new ArrayList<>();
            if (result.getResultPoints() != null) {
                for (ResultPoint p : result.getResultPoints()) {
                    if (p != null) {
                        points.add(new Point(Math.round(p.getX()), Math.round(p.getY())));
                    }
                }
            }
            Map<String, String> metadata = new HashMap<>();
            Map<ResultMetadataType, Object> resultMetadata = result.getResultMetadata();
            if (resultMetadata != null && resultMetadata.get(ResultMetadataType.UPC_EAN_EXTENSION) != null) {
                metadata.put("UpcEanExtension", String.valueOf(resultMetadata.get(ResultMetadataType.UPC_EAN_EXTENSION)));
            }
            byte[] raw = result.getRawBytes() != null ? result.getRawBytes() : text.getBytes(StandardCharsets.UTF_8);
            items.add(new BarcodeItem(text, DocumentParsers.toJson(text), raw, code, null, points, metadata));
        }
        return new BarcodeScannerResult(items, !items.isEmpty());
    }

    private static Integer codeOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return null;
    }
}
