package scannernatives;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.core.contourdetector.DetectionStatus;
import io.gallero.sdk.core.contourdetector.Line2D;
import io.gallero.sdk.core.contourdetector.PageAspectRatio;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds a document page on a luma plane: the page is taken to be the largest region brighter than
 * Otsu's threshold inside the rect of interest, and its outline is the quadrilateral through the
 * region's extreme corners. The quadrilateral is then scored for size (share of the rect of
 * interest), angles (how far its corners are from right angles), aspect ratio and centring.
 * Scores run 0..100 like the accepted scores they are compared with.
 */
final class ContourSearch {
    private static final int WORK_SIZE = 200;
    private static final int DARK_MEAN = 35;
    private static final int MIN_CONTRAST = 25;
    private static final double MIN_REGION_SHARE = 0.02;
    private static final double MAX_REGION_SHARE = 0.98;
    private static final int NOISE_REGIONS = 300;
    private static final double ASPECT_TOLERANCE = 0.15;
    private static final double OFF_CENTER_DISTANCE = 0.2;
    private static final double HISTORY_DISTANCE = 0.05;

    double acceptedSizeScore = 80.0;
    double acceptedAngleScore = 75.0;
    List<PageAspectRatio> requiredAspectRatios = Collections.emptyList();
    RectF rectOfInterest = new RectF(0f, 0f, 1f, 1f);
    private PointF[] history;

    void resetHistory() {
        history = null;
    }

    DetectionResult detect(int[] luma, int width, int height) {
        int roiLeft = clampInt(Math.round(rectOfInterest.left * width), 0, width - 1);
        int roiTop = clampInt(Math.round(rectOfInterest.top * height), 0, height - 1);
        int roiRight = clampInt(Math.round(rectOfInterest.right * width), roiLeft + 1, width);
        int roiBottom = clampInt(Math.round(rectOfInterest.bottom * height), roiTop + 1, height);
        int roiWidth = roiRight - roiLeft;
        int roiHeight = roiBottom - roiTop;
        int step = Math.max(1, (Math.max(roiWidth, roiHeight) + WORK_SIZE - 1) / WORK_SIZE);
        int w = Math.max(1, roiWidth / step);
        int h = Math.max(1, roiHeight / step);

        int[] small = new int[w * h];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = luma[(roiTop + y * step) * width + roiLeft + x * step];
                small[y * w + x] = v;
                sum += v;
            }
        }
        double mean = (double) sum / small.length;
        if (mean < DARK_MEAN) {
            return empty(DetectionStatus.ERROR_TOO_DARK);
        }

        int threshold = Images.otsuThreshold(small);
        long brightSum = 0, darkSum = 0;
        int brightCount = 0;
        for (int v : small) {
            if (v > threshold) {
                brightSum += v;
                brightCount++;
            } else {
                darkSum += v;
            }
        }
        int darkCount = small.length - brightCount;
        if (brightCount == 0 || darkCount == 0
                || (double) brightSum / brightCount - (double) darkSum / darkCount < MIN_CONTRAST) {
            return empty(DetectionStatus.ERROR_NOTHING_DETECTED);
        }

        // Connected bright regions, four-neighbourhood; the largest is the page candidate.
        int[] labels = new int[small.length];
        int regions = 0;
        int bestLabel = 0, bestArea = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < small.length; i++) {
            if (small[i] <= threshold || labels[i] != 0) {
                continue;
            }
            regions++;
            int area = 0;
            labels[i] = regions;
            queue.add(i);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                area++;
                int px = p % w, py = p / w;
                if (px > 0) visit(p - 1, small, labels, threshold, regions, queue);
                if (px < w - 1) visit(p + 1, small, labels, threshold, regions, queue);
                if (py > 0) visit(p - w, small, labels, threshold, regions, queue);
                if (py < h - 1) visit(p + w, small, labels, threshold, regions, queue);
            }
            if (area > bestArea) {
                bestArea = area;
                bestLabel = regions;
            }
        }
        double share = (double) bestArea / small.length;
        if (regions > NOISE_REGIONS && share < 0.5) {
            return empty(DetectionStatus.ERROR_TOO_NOISY);
        }
        if (share < MIN_REGION_SHARE || share > MAX_REGION_SHARE) {
            return empty(DetectionStatus.ERROR_NOTHING_DETECTED);
        }

        // Extreme corners of the region: top-left, top-right, bottom-right, bottom-left.
        int tl = -1, tr = -1, br = -1, bl = -1;
        for (int i = 0; i < small.length; i++) {
            if (labels[i] != bestLabel) {
                continue;
            }
            int x = i % w, y = i / w;
            if (tl < 0 || x + y < tl % w + tl / w) tl = i;
            if (br < 0 || x + y > br % w + br / w) br = i;
            if (tr < 0 || x - y > tr % w - tr / w) tr = i;
            if (bl < 0 || x - y < bl % w - bl / w) bl = i;
        }
        PointF[] corners = new PointF[4];
        int[] picked = {tl, tr, br, bl};
        for (int c = 0; c < 4; c++) {
            int x = picked[c] % w, y = picked[c] / w;
            corners[c] = new PointF(
                    (roiLeft + x * step + step / 2f) / width,
                    (roiTop + y * step + step / 2f) / height);
        }
        corners = smooth(corners);

        double quadArea = polygonArea(corners, width, height);
        double roiArea = (double) roiWidth * roiHeight;
        double sizeScore = Math.min(100.0, 100.0 * Math.sqrt(quadArea / roiArea));
        double angleScore = angleScore(corners, width, height);

        DetectionStatus status;
        if (sizeScore < acceptedSizeScore) {
            status = DetectionStatus.OK_BUT_TOO_SMALL;
        } else if (angleScore < acceptedAngleScore) {
            status = DetectionStatus.OK_BUT_BAD_ANGLES;
        } else if (!aspectRatioAccepted(corners, width, height)) {
            status = DetectionStatus.OK_BUT_BAD_ASPECT_RATIO;
        } else if (offCenter(corners)) {
            status = DetectionStatus.OK_OFF_CENTER;
        } else {
            status = DetectionStatus.OK;
        }

        List<Point> polygon = new ArrayList<>(4);
        List<PointF> polygonF = new ArrayList<>(4);
        for (PointF p : corners) {
            polygon.add(new Point(Math.round(p.x * width), Math.round(p.y * height)));
            polygonF.add(new PointF(p.x, p.y));
        }
        List<Line2D> horizontal = new ArrayList<>(2);
        horizontal.add(new Line2D(new PointF(corners[0].x, corners[0].y), new PointF(corners[1].x, corners[1].y)));
        horizontal.add(new Line2D(new PointF(corners[3].x, corners[3].y), new PointF(corners[2].x, corners[2].y)));
        List<Line2D> vertical = new ArrayList<>(2);
        vertical.add(new Line2D(new PointF(corners[0].x, corners[0].y), new PointF(corners[3].x, corners[3].y)));
        vertical.add(new Line2D(new PointF(corners[1].x, corners[1].y), new PointF(corners[2].x, corners[2].y)));
        return new DetectionResult(status, polygon, polygonF, (sizeScore + angleScore) / 2.0, horizontal, vertical);
    }

    private static void visit(int p, int[] small, int[] labels, int threshold, int label, ArrayDeque<Integer> queue) {
        if (small[p] > threshold && labels[p] == 0) {
            labels[p] = label;
            queue.add(p);
        }
    }

    /** Averages with the previous polygon when the page has barely moved, to steady the outline. */
    private PointF[] smooth(PointF[] corners) {
        PointF[] previous = history;
        history = corners;
        if (previous == null) {
            return corners;
        }
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(corners[i].x - previous[i].x, corners[i].y - previous[i].y) > HISTORY_DISTANCE) {
                return corners;
            }
        }
        PointF[] averaged = new PointF[4];
        for (int i = 0; i < 4; i++) {
            averaged[i] = new PointF((corners[i].x + previous[i].x) / 2f, (corners[i].y + previous[i].y) / 2f);
        }
        history = averaged;
        return averaged;
    }

    private static double polygonArea(PointF[] p, int width, int height) {
        double area = 0;
        for (int i = 0; i < p.length; i++) {
            PointF a = p[i], b = p[(i + 1) % p.length];
            area += (double) a.x * width * b.y * height - (double) b.x * width * a.y * height;
        }
        return Math.abs(area) / 2.0;
    }

    private static double angleScore(PointF[] p, int width, int height) {
        double worst = 0;
        for (int i = 0; i < 4; i++) {
            PointF prev = p[(i + 3) % 4], cur = p[i], next = p[(i + 1) % 4];
            double ax = (prev.x - cur.x) * width, ay = (prev.y - cur.y) * height;
            double bx = (next.x - cur.x) * width, by = (next.y - cur.y) * height;
            double la = Math.hypot(ax, ay), lb = Math.hypot(bx, by);
            if (la == 0 || lb == 0) {
                return 0;
            }
            double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, (ax * bx + ay * by) / (la * lb)))));
            worst = Math.max(worst, Math.abs(angle - 90));
        }
        return Math.max(0, 100.0 * (1.0 - worst / 90.0));
    }

    private boolean aspectRatioAccepted(PointF[] p, int width, int height) {
        if (requiredAspectRatios == null || requiredAspectRatios.isEmpty()) {
            return true;
        }
        double top = Math.hypot((p[1].x - p[0].x) * width, (p[1].y - p[0].y) * height);
        double bottom = Math.hypot((p[2].x - p[3].x) * width, (p[2].y - p[3].y) * height);
        double left = Math.hypot((p[3].x - p[0].x) * width, (p[3].y - p[0].y) * height);
        double right = Math.hypot((p[2].x - p[1].x) * width, (p[2].y - p[1].y) * height);
        double ratio = (top + bottom) / (left + right);
        for (PageAspectRatio required : requiredAspectRatios) {
            double r = required.getWidth() / required.getHeight();
            if (Math.abs(ratio - r) / r <= ASPECT_TOLERANCE || Math.abs(ratio - 1 / r) * r <= ASPECT_TOLERANCE) {
                return true;
            }
        }
        return false;
    }

    private boolean offCenter(PointF[] p) {
        double cx = (p[0].x + p[1].x + p[2].x + p[3].x) / 4.0;
        double cy = (p[0].y + p[1].y + p[2].y + p[3].y) / 4.0;
        return Math.hypot(cx - rectOfInterest.centerX(), cy - rectOfInterest.centerY()) > OFF_CENTER_DISTANCE;
    }

    private static DetectionResult empty(DetectionStatus status) {
        return new DetectionResult(status, Collections.<Point>emptyList(), Collections.<PointF>emptyList(), 0.0,
                Collections.<Line2D>emptyList(), Collections.<Line2D>emptyList());
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
