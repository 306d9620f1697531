package app.editor.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.resource.DrawableIds;

/**
 * The editor's image effects. Each returns a new bitmap and leaves the one it is given as it is.
 * The preview and ApplyEditTask call the same methods, and amounts that depend on size are taken
 * relative to the image, so the saved image looks like the preview.
 */
public class ImageProcessor {

    /**
     * The seek bar of every adjust tool runs from 0 to this.
     */
    public static final int MAX_VALUE = 100;

    /**
     * The frames 1 to 19 for portrait or square images and for landscape ones, in number order.
     */
    public static final int[] FRAMES = {DrawableIds.ds_frame_1, DrawableIds.ds_frame_2, DrawableIds.ds_frame_3,
            DrawableIds.ds_frame_4, DrawableIds.ds_frame_5, DrawableIds.ds_frame_6, DrawableIds.ds_frame_7,
            DrawableIds.ds_frame_8, DrawableIds.ds_frame_9, DrawableIds.ds_frame_10, DrawableIds.ds_frame_11,
            DrawableIds.ds_frame_12, DrawableIds.ds_frame_13, DrawableIds.ds_frame_14, DrawableIds.ds_frame_15,
            DrawableIds.ds_frame_16, DrawableIds.ds_frame_17, DrawableIds.ds_frame_18, DrawableIds.ds_frame_19};
    /**
     * Same order as FRAMES. applyFrame indexes both with frame - 1.
     */
    public static final int[] LANDSCAPE_FRAMES = {DrawableIds.ds_frame_landscape_1, DrawableIds.ds_frame_landscape_2,
            DrawableIds.ds_frame_landscape_3, DrawableIds.ds_frame_landscape_4, DrawableIds.ds_frame_landscape_5,
            DrawableIds.ds_frame_landscape_6, DrawableIds.ds_frame_landscape_7, DrawableIds.ds_frame_landscape_8,
            DrawableIds.ds_frame_landscape_9, DrawableIds.ds_frame_landscape_10, DrawableIds.ds_frame_landscape_11,
            DrawableIds.ds_frame_landscape_12, DrawableIds.ds_frame_landscape_13, DrawableIds.ds_frame_landscape_14,
            DrawableIds.ds_frame_landscape_15, DrawableIds.ds_frame_landscape_16, DrawableIds.ds_frame_landscape_17,
            DrawableIds.ds_frame_landscape_18, DrawableIds.ds_frame_landscape_19};

    /**
     * The seek bar value that leaves the image as it is: the middle for the tools that go both
     * ways (exposure, contrast, saturation, warmth), 0 for the others.
     */
    public static int neutralValue(int tool) {
        if (tool == IxmeNiaActivity.TOOL_EXPOSURE || tool == IxmeNiaActivity.TOOL_CONTRAST
                || tool == IxmeNiaActivity.TOOL_SATURATION || tool == IxmeNiaActivity.TOOL_WARMTH) {
            // With MAX_VALUE 100, this is 50.
            return MAX_VALUE / 2;
        }
        return 0;
    }

    /**
     * Applies the adjust tool (an IxmeNiaActivity.TOOL_ value) with a seek bar value from 0 to
     * MAX_VALUE. From the middle to the top, exposure multiplies the channels by up to 2, contrast
     * and saturation up to double the distance from mid grey and from the pixel's grey, and warmth
     * moves red up and blue down by up to 48 levels; toward 0 they go the other way, to half the
     * light, flat mid grey, grey and cool. From 0 up, sharpness adds up to twice the difference
     * from the neighbours, vignette darkens the corners up to black, pixelate averages blocks up to
     * a tenth of the short side and round corners cuts corners of a radius up to half the short
     * side.
     */
    public static Bitmap adjust(Bitmap bitmap, int tool, int value) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (tool == IxmeNiaActivity.TOOL_ROUND) {
            // For example, value 40 on 800x600 gives a radius of 40 * 600 / 200 = 120 px. At 100
            // the radius is 300, so the corners meet along the short side.
            return roundCorners(bitmap, value * Math.min(w, h) / (2f * MAX_VALUE));
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (tool == IxmeNiaActivity.TOOL_SHARPNESS) {
            // sharpen fills a new array because every pixel has to read its neighbours unchanged.
            // pixelate can work in place because each block is read whole before it is written.
            pixels = sharpen(pixels, w, h, 2f * value / MAX_VALUE);
        } else if (tool == IxmeNiaActivity.TOOL_PIXELATE) {
            // For example, value 50 on 800x600 gives 50 * 600 / 1000 = 30 px blocks. The floor of
            // 1 matters because value 0 rounds to 0, and pixelate steps by the block size.
            pixelate(pixels, w, h, Math.max(1, Math.round(value * Math.min(w, h) / (10f * MAX_VALUE))));
        } else {
            // a runs from -1 to 1 with 0 at the neutral middle; f is 1 there.
            float a = (value - MAX_VALUE / 2) / (MAX_VALUE / 2f);
            // Exposure: value 0 gives f = 0.5, 75 gives about 1.41, 100 gives 2. The others use 1
            // + a: value 0 gives 0 and 100 gives 2.
            float f = tool == IxmeNiaActivity.TOOL_EXPOSURE ? (float) Math.pow(2, a) : 1 + a;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = pixels[y * w + x];
                    float r = c >> 16 & 255;
                    float g = c >> 8 & 255;
                    float b = c & 255;
                    if (tool == IxmeNiaActivity.TOOL_EXPOSURE) {
                        r *= f;
                        g *= f;
                        b *= f;
                    } else if (tool == IxmeNiaActivity.TOOL_CONTRAST) {
                        r = 128 + (r - 128) * f;
                        g = 128 + (g - 128) * f;
                        b = 128 + (b - 128) * f;
                    } else if (tool == IxmeNiaActivity.TOOL_SATURATION) {
                        // The weights add up to 1, so a pixel that is already grey keeps its
                        // value.
                        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                        r = grey + (r - grey) * f;
                        g = grey + (g - grey) * f;
                        b = grey + (b - grey) * f;
                    } else if (tool == IxmeNiaActivity.TOOL_WARMTH) {
                        // At value 100, a is 1: red rises by 48 and blue falls by 48.
                        r += 48 * a;
                        b -= 48 * a;
                    } else if (tool == IxmeNiaActivity.TOOL_VIGNETTE) {
                        // d is 0 at the centre and nearly 1 in the corners; the darkening grows
                        // with d squared.
                        float dx = (2f * x - w + 1) / w;
                        float dy = (2f * y - h + 1) / h;
                        float d = (dx * dx + dy * dy) / 2;
                        float light = 1 - value * d * d / MAX_VALUE;
                        r *= light;
                        g *= light;
                        b *= light;
                    }
                    // Alpha is kept as it was. Colour channels that leave 0 to 255 are clamped:
                    // for example, 200 at exposure 2 gives 400, which becomes 255.
                    pixels[y * w + x] = (c & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * Adds amount times each channel's difference from the mean of its four neighbours (edges
     * repeat), so edges get stronger and flat areas stay as they are.
     */
    private static int[] sharpen(int[] pixels, int w, int h, float amount) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int left = pixels[y * w + Math.max(x - 1, 0)];
                int right = pixels[y * w + Math.min(x + 1, w - 1)];
                int up = pixels[Math.max(y - 1, 0) * w + x];
                int down = pixels[Math.min(y + 1, h - 1) * w + x];
                // The loop covers shifts 0, 8 and 16, that is blue, green and red. Alpha comes
                // only from the centre pixel.
                int result = c & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int v = c >> shift & 255;
                    float mean = ((left >> shift & 255) + (right >> shift & 255) + (up >> shift & 255)
                            + (down >> shift & 255)) / 4f;
                    // For example, v 100 with neighbour mean 80 at amount 2 gives 100 + 2 * 20 =
                    // 140.
                    result |= clamp(v + amount * (v - mean)) << shift;
                }
                out[y * w + x] = result;
            }
        }
        return out;
    }

    /**
     * Replaces each block x block square, from the top left, by the mean of its pixels.
     */
    private static void pixelate(int[] pixels, int w, int h, int block) {
        // The last block in a row or column can be smaller: w 10 with block 4 gives columns 0 to
        // 3, 4 to 7 and 8 to 9.
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int yEnd = Math.min(by + block, h);
                int xEnd = Math.min(bx + block, w);
                // Four sums, so alpha (i = 3) is averaged along with the colours.
                long[] sum = new long[4];
                for (int y = by; y < yEnd; y++) {
                    for (int x = bx; x < xEnd; x++) {
                        for (int i = 0; i < 4; i++) {
                            sum[i] += pixels[y * w + x] >>> (8 * i) & 255;
                        }
                    }
                }
                int n = (yEnd - by) * (xEnd - bx);
                int mean = 0;
                for (int i = 0; i < 4; i++) {
                    // Adding n / 2 rounds to the nearest value: a sum of 5 over n = 2 gives 3.
                    // Alpha shifts to bit 24, so the int may be negative; that is expected.
                    mean |= (int) ((sum[i] + n / 2) / n) << (8 * i);
                }
                for (int y = by; y < yEnd; y++) {
                    for (int x = bx; x < xEnd; x++) {
                        pixels[y * w + x] = mean;
                    }
                }
            }
        }
    }

    /**
     * The image inside a rounded rectangle of the given corner radius; the corners outside it are
     * transparent.
     */
    private static Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // There is no shader matrix, so the bitmap's pixels line up one to one with the result's.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return result;
    }

    /**
     * Maps every pixel through the lookup-table drawable lutId (see applyLut).
     */
    public static Bitmap applyFilter(Context context, Bitmap bitmap, int lutId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without this the table could be scaled for screen density. applyLut reads exactly
        // 512x512 pixels.
        options.inScaled = false;
        return applyLut(bitmap, BitmapFactory.decodeResource(context.getResources(), lutId, options));
    }

    /**
     * Maps every pixel through a 512x512 lookup table of 8x8 tiles of 64x64: the cell at
     * ((b % 8) * 64 + r, (b / 8) * 64 + g) holds the colour for red, green and blue levels r, g, b,
     * each level L standing for L * 255 / 63. Colours between levels are interpolated from the
     * eight cells round them, so a table whose cells hold their own colour changes nothing.
     */
    public static Bitmap applyLut(Bitmap bitmap, Bitmap lut) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] level = new float[3];
        int[] low = new int[3];
        int[] at = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            for (int k = 0; k < 3; k++) {
                // For example, a channel of 128 gives level 31.62.
                level[k] = (c >> (16 - 8 * k) & 255) * 63 / 255f;
                // The cap of 62 keeps low + 1 within 63. A channel of 255 gets low 62 with
                // fraction 1, which puts all the weight on level 63.
                low[k] = Math.min((int) level[k], 62);
                level[k] -= low[k];
            }
            float r = 0;
            float g = 0;
            float b = 0;
            // Corner n takes the upper level of red, green and blue where bits 0, 1 and 2 are set.
            for (int n = 0; n < 8; n++) {
                float weight = 1;
                for (int k = 0; k < 3; k++) {
                    int up = n >> k & 1;
                    at[k] = low[k] + up;
                    // The eight weights are products of fractions and add up to 1.
                    weight *= up == 1 ? level[k] : 1 - level[k];
                }
                // For example, levels r 10, g 20, b 13 are found at tile column 13 % 8 = 5 and
                // tile row 13 / 8 = 1, which is cell (330, 84).
                int cell = table[(at[2] / 8 * 64 + at[1]) * 512 + at[2] % 8 * 64 + at[0]];
                r += weight * (cell >> 16 & 255);
                g += weight * (cell >> 8 & 255);
                b += weight * (cell & 255);
            }
            pixels[i] = (c & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Draws frame number frame (1 to 19) stretched over a copy of the bitmap: the landscape
     * variant on a landscape image, the portrait one on a portrait or square image.
     */
    public static Bitmap applyFrame(Context context, Bitmap bitmap, int frame) {
        // Copied as mutable because a Canvas draws into it below.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A square image counts as portrait.
        boolean landscape = bitmap.getWidth() > bitmap.getHeight();
        // frame must be 1 to 19.
        Drawable drawable = context.getDrawable((landscape ? LANDSCAPE_FRAMES : FRAMES)[frame - 1]);
        drawable.setBounds(0, 0, result.getWidth(), result.getHeight());
        drawable.draw(new Canvas(result));
        return result;
    }

    /**
     * A new bitmap flipped or turned by operation: 1 flips horizontally, 2 flips vertically, 3
     * rotates left by 90 degrees, 4 rotates right.
     */
    public static Bitmap applyOrientation(IxmeNiaActivity activity, Bitmap bitmap, int operation) {
        Matrix matrix = new Matrix();
        if (operation == 1) {
            matrix.setScale(-1, 1);
        } else if (operation == 2) {
            matrix.setScale(1, -1);
        } else if (operation == 3) {
            matrix.setRotate(-90);
        } else if (operation == 4) {
            matrix.setRotate(90);
        }
        // The matrix is applied about the origin. A 90 degree turn gives a result with width and
        // height swapped. Any other operation leaves the matrix as the identity.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
