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
        int[] other = filter == Filter.SKETCH ? convolve(p, w, h, EDGES, 1) : convolve(p, w, h, GAUSS, 16);
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            int c = p[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255, y = luminance(c);
            int o = other[i], or = o >> 16 & 255, og = o >> 8 & 255, ob = o & 255;
            switch (filter) {
                case GRAY: r = g = b = y; break;
                case INVERT: r = 255 - r; g = 255 - g; b = 255 - b; break;
                case BLOCK: r = g = b = y < 128 ? 0 : 255; break;
                case OLD:
                    int sepiaR = (393 * r + 769 * g + 189 * b) / 1000, sepiaG = (349 * r + 686 * g + 168 * b) / 1000;
                    b = (272 * r + 534 * g + 131 * b) / 1000;
                    r = sepiaR;
                    g = sepiaG;
                    break;
                case LIGHT: r += (255 - r) * 2 / 5; g += (255 - g) * 2 / 5; b += (255 - b) * 2 / 5; break;
                case GOTHAM:
                    r = contrast((r + y) / 2) - 10;
                    g = contrast((g + y) / 2);
                    b = contrast((b + y) / 2) + 30;
                    break;
                case LOMO:
                    int dx = i % w - w / 2, dy = i / w - h / 2;
                    double dark = 1 - 0.7 * (dx * dx + dy * dy) / (w * w / 4.0 + h * h / 4.0 + 1);
                    r = (int) ((y + (r - y) * 3 / 2) * dark);
                    g = (int) ((y + (g - y) * 3 / 2) * dark);
                    b = (int) ((y + (b - y) * 3 / 2) * dark);
                    break;
                case HDR: r = 2 * r - or; g = 2 * g - og; b = 2 * b - ob; break;
                case SOFT_GLOW:
                    r = 255 - (255 - r) * (255 - or) / 255;
                    g = 255 - (255 - g) * (255 - og) / 255;
                    b = 255 - (255 - b) * (255 - ob) / 255;
                    break;
                case SKETCH: r = g = b = 255 - luminance(o); break;
                case TV: if (i / w % 2 == 1) { r /= 3; g /= 3; b /= 3; } break;
            }
            out[i] = pixel(c, r, g, b);
        }
        return out;
    }

    /** Each channel of each pixel is the kernel's weighted sum of the 3x3 neighbourhood, over divisor. */
    static int[] convolve(int[] p, int w, int h, int[] kernel, int divisor) {
        int[] out = new int[p.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    int c = p[clamp(y + k / 3 - 1, h - 1) * w + clamp(x + k % 3 - 1, w - 1)];
                    r += kernel[k] * (c >> 16 & 255);
                    g += kernel[k] * (c >> 8 & 255);
                    b += kernel[k] * (c & 255);
                }
                out[y * w + x] = pixel(p[y * w + x], r / divisor, g / divisor, b / divisor);
            }
        return out;
    }

    /** Each pixel takes the mean colour of the commonest of 16 brightness levels around it. */
    static int[] oil(int[] p, int w, int h) {
        int[] out = new int[p.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int[] count = new int[16], r = new int[16], g = new int[16], b = new int[16];
                int best = 0;
                for (int ny = Math.max(0, y - 2); ny <= Math.min(h - 1, y + 2); ny++)
                    for (int nx = Math.max(0, x - 2); nx <= Math.min(w - 1, x + 2); nx++) {
                        int c = p[ny * w + nx], level = luminance(c) / 16;
                        count[level]++;
                        r[level] += c >> 16 & 255;
                        g[level] += c >> 8 & 255;
                        b[level] += c & 255;
                        if (count[level] > count[best]) best = level;
                    }
                out[y * w + x] = pixel(p[y * w + x], r[best] / count[best], g[best] / count[best], b[best] / count[best]);
            }
        return out;
    }

    /** Square blocks, about a thirty-second of the shorter side, each of its mean colour. */
    static int[] pixelate(int[] p, int w, int h) {
        int size = Math.max(2, Math.min(w, h) / 32);
        int[] out = new int[p.length];
        for (int by = 0; by < h; by += size)
            for (int bx = 0; bx < w; bx += size) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int y = by; y < Math.min(h, by + size); y++)
                    for (int x = bx; x < Math.min(w, bx + size); x++, n++) {
                        r += p[y * w + x] >> 16 & 255;
                        g += p[y * w + x] >> 8 & 255;
                        b += p[y * w + x] & 255;
                    }
                for (int y = by; y < Math.min(h, by + size); y++)
                    for (int x = bx; x < Math.min(w, bx + size); x++)
                        out[y * w + x] = pixel(p[y * w + x], r / n, g / n, b / n);
            }
        return out;
    }

    static int luminance(int c) {
        return (299 * (c >> 16 & 255) + 587 * (c >> 8 & 255) + 114 * (c & 255)) / 1000;
    }

    static int contrast(int v) {
        return (v - 128) * 3 / 2 + 128;
    }

    static int clamp(int v, int max) {
        return Math.max(0, Math.min(max, v));
    }

    /** The colour of the channels, clamped to 0..255, with the alpha of c. */
    static int pixel(int c, int r, int g, int b) {
        return c & 0xff000000 | clamp(r, 255) << 16 | clamp(g, 255) << 8 | clamp(b, 255);
    }
}
