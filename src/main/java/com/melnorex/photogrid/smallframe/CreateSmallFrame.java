/*
 * Supplies lists of drawable frame resources for codes 2 to 7 and loads a photo file into a bitmap
 * sized for a target box. Loading decodes in two passes: first the bounds, then the pixels at a
 * chosen subsample factor. It then applies the EXIF rotation and widens narrow results, in that
 * order. The start time and elapsed milliseconds are logged around the whole load.
 */
package com.melnorex.photogrid.smallframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.melnorex.photogrid.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateSmallFrame {


    Integer[] two_array =
            {R.drawable.frame221, R.drawable.frame222, R.drawable.frame223,
                    R.drawable.frame224, R.drawable.frame225, R.drawable.frame226
            };


    Integer[] three_array =
            {R.drawable.frame231, R.drawable.frame232, R.drawable.frame233,
                    R.drawable.frame234, R.drawable.frame235, R.drawable.frame236
            };


    Integer[] four_array =
            {R.drawable.frame241, R.drawable.frame242, R.drawable.frame243, R.drawable.frame244,
                    R.drawable.frame245, R.drawable.frame246, R.drawable.frame247, R.drawable.frame248
            };

    Integer[] five_aray =
            {R.drawable.frame251, R.drawable.frame252, R.drawable.frame253, R.drawable.frame254,
                    R.drawable.frame255, R.drawable.frame256, R.drawable.frame257, R.drawable.frame258,
                    R.drawable.frame259
            };

    Integer[] six_array =
            {R.drawable.frame261, R.drawable.frame262, R.drawable.frame263,
                    R.drawable.frame264, R.drawable.frame265, R.drawable.frame266
            };

    /**
     * Holds a single entry, so code 7 yields a one-element list.
     */
    Integer[] seven_array =
            {R.drawable.frame271,
            };



    /**
     * Known codes return a fixed-size list backed by the field array. Any other code, including 0
     * or 1, returns the new, empty ArrayList.
     */
    public List<Integer> getFrames(int x) {
        List<Integer> arrayList = new ArrayList<>();
        switch (x) {
            case 2:
                arrayList = Arrays.asList(two_array);
                break;
            case 3:
                arrayList = Arrays.asList(three_array);
                break;
            case 4:
                arrayList = Arrays.asList(four_array);
                break;
            case 5:
                arrayList = Arrays.asList(five_aray);
                break;
            case 6:
                arrayList = Arrays.asList(six_array);
                break;

            case 7:
                arrayList = Arrays.asList(seven_array);
                break;
        }

        return arrayList;

    }


    /**
     * Returns null if the file cannot be opened or decoded. Otherwise it returns a bitmap
     * subsampled toward the target box, rotated by its EXIF tag and at least bitmapWidth wide.
     */
    public Bitmap setBitmapTo_SingleImageview(String path, int bitmapWidth, int bitmapHeight) {

        // The start time is taken before any file work, so the logged duration covers decoding,
        // rotation and scaling.
        long startTime = System.currentTimeMillis();

        Log.e(getClass().getSimpleName(), "Time start " + System.currentTimeMillis());

        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        bfOptions.inTempStorage = new byte[32 * 1024];

        Bitmap bm = null;

        File imgFile = new File(path);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(imgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A file that is gone or cannot be opened gives no bitmap, as one that cannot be decoded.
        if (fs == null) return null;

        try {
            if (fs != null) bfOptions.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight, and no pixels are decoded.
            BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);

            bfOptions.inJustDecodeBounds = true;
            bfOptions.inScaled = true;
            // The sample size follows the smaller of the two ratios. For example, 3000x2000 into
            // 600x800 gives ratios 5 and 2.5, so the height ratio is used and floor(2.5) gives 2.
            if ((float) bfOptions.outWidth / (float) bitmapWidth > (float) bfOptions.outHeight / (float) bitmapHeight) {
                bfOptions.inSampleSize = (int) Math.floor((float) bfOptions.outHeight / (float) bitmapHeight);
            } else {
                bfOptions.inSampleSize = (int) ((float) bfOptions.outWidth / (float) bitmapWidth);
            }

            // With the bounds flag cleared, this second pass decodes the pixels at the chosen
            // sample size.
            bfOptions.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (bm == null) return null;

        bm = CheckImageOrientation(path, bm);
        // The width check runs on the rotated bitmap, so a portrait photo turned by 90 degrees is
        // compared by its new width.
        bm = checkBitmapWidthAndHeight(bm, bitmapWidth);


        // This is elapsed time, not a timestamp; a null return above skips this log.
        long currentTime = (System.currentTimeMillis() - startTime);

        Log.e(getClass().getSimpleName(), "Time stop " + currentTime);


        return bm;
    }

    /**
     * Upscales to exactly width when the bitmap is narrower, and the height follows the aspect
     * ratio. For example, 400x300 with width 800 becomes 800x600.
     */
    private Bitmap checkBitmapWidthAndHeight(Bitmap bitmap1, int width) {
        Bitmap thumbImage = bitmap1;
        int bitWidth = thumbImage.getWidth();
        int bitHeight = thumbImage.getHeight();
        if (bitWidth < width) {
            float scale = (float) bitHeight / (float) bitWidth;

            thumbImage = Bitmap.createScaledBitmap(thumbImage, width, (int) (width * scale), true);
        }
        return thumbImage;
    }


    /**
     * Builds a rotation matrix from the EXIF orientation tag at filepath. Only the 90, 180 and 270
     * degree tags rotate; the flip and transpose tags leave the matrix as identity.
     */
    private Bitmap CheckImageOrientation(String filepath, Bitmap source) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no orientation tag the value is normal, and the source bitmap itself is returned.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        Bitmap bitmap;

        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return source;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:

                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:

                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:

                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:

                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                break;
        }

        // Uses the full source area with filtering enabled. A quarter-turn rotation swaps the
        // width and height of the result.
        bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return bitmap;
    }
}
