// Stand-in for the ImageFilter library, which is not served here: each filter computes a new
// bitmap of the same size from the source's pixels.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

public class ImageFilter {

    public enum Filter {
        AVERAGE_BLUR, BLOCK, GAUSSIAN_BLUR, GOTHAM, GRAY, HDR, INVERT, LIGHT, LOMO, MOTION_BLUR,
        NEON, OIL, OLD, PIXELATE, RELIEF, SHARPEN, SKETCH, SOFT_GLOW, TV
    }

    static final int[] MEAN = {1, 1, 1, 1, 1, 1, 1, 1, 1}, GAUSS = {1, 2, 1, 2, 4, 2, 1, 2, 1},
            LINE = {1, 0, 0, 0, 1, 0, 0, 0, 1}, SHARP = {0, -1, 0, -1, 5, -1, 0, -1, 0},
            EMBOSS = {-2, -1, 0, -1, 1, 1, 0, 1, 2}, EDGES = {-1, -1, -1, -1, 8, -1, -1, -1, -1};
    static final int[][] SEPIA = {{393, 769, 189}, {349, 686, 168}, {272, 534, 131}};

    /**
     * The library runs its filters in native code and lets some of them take options; this stub
     * takes no options, so each filter's strength is fixed by the constants and formulas below.
     */
    public static Bitmap applyFilter(Bitmap source, Filter filter) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(apply(pixels, w, h, filter), 0, w, 0, 0, w, h);
        return result;
    }

    static int[] apply(int[] p, int w, int h, Filter filter) {
        switch (filter) {
            case AVERAGE_BLUR: return convolve(p, w, h, MEAN, 9);
            case GAUSSIAN_BLUR: return convolve(p, w, h, GAUSS, 16);
            case MOTION_BLUR: return convolve(p, w, h, LINE, 3);
            case SHARPEN: return convolve(p, w, h, SHARP, 1);
            case RELIEF: return convolve(p, w, h, EMBOSS, 1);
            case NEON: return convolve(p, w, h, EDGES, 1);
            case OIL: return oil(p, w, h);
            case PIXELATE: return pixelate(p, w, h);
        }
        // The rest work on each pixel, with its edges (SKETCH) or its blur (HDR, SOFT_GLOW).
        int[] other = filter == Filter.SKETCH ? convolve(p, w, h, EDGES, 1)
                : filter == Filter.HDR || filter == Filter.SOFT_GLOW ? convolve(p, w, h, GAUSS, 16) : p;
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            int c = p[i], y = luminance(c), dx = i % w - w / 2, dy = i / w - h / 2;
            double dark = 1 - 0.7 * (dx * dx + dy * dy) / (w * w / 4.0 + h * h / 4.0 + 1);
            out[i] = c & 0xff000000;
            for (int k = 0; k < 3; k++) {
                int v = channel(c, k), o = channel(other[i], k);
                switch (filter) {
                    case GRAY: v = y; break;
                    case INVERT: v = 255 - v; break;
                    case BLOCK: v = y < 128 ? 0 : 255; break;
                    case OLD: v = (SEPIA[k][0] * channel(c, 0) + SEPIA[k][1] * channel(c, 1) + SEPIA[k][2] * channel(c, 2)) / 1000; break;
                    case LIGHT: v += (255 - v) * 2 / 5; break;
                    case GOTHAM: v = ((v + y) / 2 - 128) * 3 / 2 + 128 + (k == 0 ? -10 : k == 2 ? 30 : 0); break;
                    case LOMO: v = (int) ((y + (v - y) * 3 / 2) * dark); break;
                    case HDR: v = 2 * v - o; break;
                    case SOFT_GLOW: v = 255 - (255 - v) * (255 - o) / 255; break;
                    case SKETCH: v = 255 - luminance(other[i]); break;
                    case TV: v = i / w % 2 == 1 ? v / 3 : v; break;
                }
                out[i] |= clamp(v, 255) << 16 - 8 * k;
            }
        }
        return out;
    }

    /** Each channel is the kernel's weighted sum of the 3x3 neighbourhood, over divisor. */
    static int[] convolve(int[] p, int w, int h, int[] kernel, int divisor) {
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            int[] sum = new int[3];
            for (int j = 0; j < 9; j++)
                for (int k = 0; k < 3; k++)
                    sum[k] += kernel[j] * channel(p[clamp(i / w + j / 3 - 1, h - 1) * w + clamp(i % w + j % 3 - 1, w - 1)], k);
            out[i] = pixel(p[i], sum, divisor);
        }
        return out;
    }

    /** Each pixel takes the mean colour of the commonest of 16 brightness levels within 2 pixels. */
    static int[] oil(int[] p, int w, int h) {
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            int[] count = new int[16];
            int[][] sum = new int[16][3];
            int best = 0;
            for (int y = Math.max(0, i / w - 2); y <= Math.min(h - 1, i / w + 2); y++)
                for (int x = Math.max(0, i % w - 2); x <= Math.min(w - 1, i % w + 2); x++) {
                    int c = p[y * w + x], level = luminance(c) / 16;
                    for (int k = 0; k < 3; k++)
                        sum[level][k] += channel(c, k);
                    if (++count[level] > count[best]) best = level;
                }
            out[i] = pixel(p[i], sum[best], count[best]);
        }
        return out;
    }

    /** Square blocks, a thirty-second of the shorter side, each of its mean colour. */
    static int[] pixelate(int[] p, int w, int h) {
        int size = Math.max(2, Math.min(w, h) / 32);
        int[] out = new int[p.length];
        for (int by = 0; by < h; by += size)
            for (int bx = 0; bx < w; bx += size) {
                int[] sum = new int[3];
                int n = 0;
                for (int y = by; y < Math.min(h, by + size); y++)
                    for (int x = bx; x < Math.min(w, bx + size); x++, n++)
                        for (int k = 0; k < 3; k++)
                            sum[k] += channel(p[y * w + x], k);
                for (int y = by; y < Math.min(h, by + size); y++)
                    for (int x = bx; x < Math.min(w, bx + size); x++)
                        out[y * w + x] = pixel(p[y * w + x], sum, n);
            }
        return out;
    }

    /** Channel k of c: 0 red, 1 green, 2 blue. */
    static int channel(int c, int k) {
        return c >> 16 - 8 * k & 255;
    }

    static int luminance(int c) {
        return (299 * channel(c, 0) + 587 * channel(c, 1) + 114 * channel(c, 2)) / 1000;
    }

    static int clamp(int v, int max) {
        return Math.max(0, Math.min(max, v));
    }

    /** The channels over divisor, clamped to 0..255, with the alpha of c. */
    static int pixel(int c, int[] sum, int divisor) {
        return c & 0xff000000 | clamp(sum[0] / divisor, 255) << 16 | clamp(sum[1] / divisor, 255) << 8 | clamp(sum[2] / divisor, 255);
    }
}
