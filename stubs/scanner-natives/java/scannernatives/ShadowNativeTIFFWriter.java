package scannernatives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.gallero.tiffwriter.NativeTIFFWriter;
import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions;
import io.gallero.tiffwriter.model.TIFFWriterParameters;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the TIFF writer natives with the JDK's TIFF image writer: one page per image,
 * optionally binarized with the given filter code, at the given dpi and compression. The CCITT
 * compressions write bilevel pages. User-defined fields are not written.
 */
@Implements(NativeTIFFWriter.class)
public class ShadowNativeTIFFWriter {

    @Implementation
    protected long ctor() {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long nativePtr) {
    }

    @Implementation
    protected boolean writeTIFFFromFilePaths(long nativePtr, String[] sourceFilePaths, String targetFilePath, TIFFWriterParameters parameters) {
        return writeToFile(decode(sourceFilePaths), targetFilePath, parameters);
    }

    @Implementation
    protected boolean writeTIFF(long nativePtr, Bitmap[] bitmaps, String targetFilePath, TIFFWriterParameters parameters) {
        List<Bitmap> pages = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            pages.add(bitmap);
        }
        return writeToFile(pages, targetFilePath, parameters);
    }

    @Implementation
    protected byte[] writeTIFFFromFilePathsToBuffer(long nativePtr, String[] sourceFilePaths, TIFFWriterParameters parameters) {
        return writeToBuffer(decode(sourceFilePaths), parameters);
    }

    @Implementation
    protected byte[] writeTIFFToBuffer(long nativePtr, Bitmap[] bitmaps, TIFFWriterParameters parameters) {
        List<Bitmap> pages = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            pages.add(bitmap);
        }
        return writeToBuffer(pages, parameters);
    }

    private static List<Bitmap> decode(String[] paths) {
        List<Bitmap> pages = new ArrayList<>();
        for (String path : paths) {
            byte[] data;
            try {
                data = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return null;
            }
            pages.add(bitmap);
        }
        return pages;
    }

    private static boolean writeToFile(List<Bitmap> pages, String target, TIFFWriterParameters parameters) {
        if (pages == null || pages.isEmpty()) {
            return false;
        }
        try (OutputStream out = Files.newOutputStream(new File(target).toPath())) {
            write(pages, parameters, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] writeToBuffer(List<Bitmap> pages, TIFFWriterParameters parameters) {
        if (pages == null || pages.isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            write(pages, parameters, out);
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }

    private static void write(List<Bitmap> pages, TIFFWriterParameters parameters, OutputStream out) throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tiff");
        if (!writers.hasNext()) {
            throw new IOException("No TIFF writer available.");
        }
        ImageWriter writer = writers.next();
        String compression = compressionType(parameters.getCompression());
        boolean bilevel = compression != null && compression.startsWith("CCITT");
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (Bitmap page : pages) {
                Bitmap source = parameters.getBinarizeFilter() > 0 ? Filters.apply(page.copy(Bitmap.Config.ARGB_8888, true), parameters.getBinarizeFilter()) : page;
                BufferedImage image = toImage(source, bilevel);
                ImageWriteParam param = writer.getDefaultWriteParam();
                if (compression != null) {
                    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    param.setCompressionType(compression);
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);
                if (parameters.getDpi() > 0) {
                    metadata = withResolution(metadata, parameters.getDpi());
                }
                writer.writeToSequence(new IIOImage(image, null, metadata), param);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
    }

    private static IIOMetadata withResolution(IIOMetadata metadata, int dpi) throws IOException {
        TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
        BaselineTIFFTagSet tags = BaselineTIFFTagSet.getInstance();
        long[][] resolution = {{dpi, 1}};
        directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
        directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
        directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
        return directory.getAsMetadata();
    }

    private static BufferedImage toImage(Bitmap bitmap, boolean bilevel) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = Images.pixels(bitmap);
        if (!bilevel) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, argb, 0, width);
            return image;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
        int[] luma = Images.lumaFromArgb(argb);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, luma[y * width + x] > 127 ? 0xFFFFFFFF : 0xFF000000);
            }
        }
        return image;
    }

    /** The JDK writer's compression name, or null for none. */
    private static String compressionType(TIFFWriterCompressionOptions option) {
        switch (option) {
            case COMPRESSION_CCITTRLE:
            case COMPRESSION_CCITTRLEW:
                return "CCITT RLE";
            case COMPRESSION_CCITTFAX3:
            case COMPRESSION_CCITT_T4:
                return "CCITT T.4";
            case COMPRESSION_CCITTFAX4:
            case COMPRESSION_CCITT_T6:
                return "CCITT T.6";
            case COMPRESSION_LZW:
                return "LZW";
            case COMPRESSION_PACKBITS:
                return "PackBits";
            case COMPRESSION_DEFLATE:
                return "Deflate";
            case COMPRESSION_ADOBE_DEFLATE:
                return "ZLib";
            default:
                return null;
        }
    }
}
