/*
 * Supplies lists of drawable frame resources, chosen by an integer code, and loads a photo file
 * into a bitmap sized for a target box. getFrames maps codes 1, 2 and 3 to one group of arrays,
 * and 11, 22 and 33 to a parallel group of large arrays. setBitmapTo_SingleImageview reads the
 * image bounds, picks a subsample factor and decodes. It then runs the result through
 * CheckImageOrientation and then checkBitmapWidthAndHeight, so the width check sees the rotated
 * bitmap. The only state is the fixed resource arrays.
 */
package com.melnorex.photogrid.smallframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.melnorex.photogrid.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateLoveFrame {

    /**
     * Twelve entries with the same numbering and order as one_array; getFrames returns this array
     * for code 11.
     */
    Integer[] one_large_array =
            {R.drawable.vl_101, R.drawable.vl_103, R.drawable.vl_104,
                    R.drawable.vl_105, R.drawable.vl_106, R.drawable.vl_107,
                    R.drawable.vl_108, R.drawable.vl_109, R.drawable.vl_110, R.drawable.vl_112,
                    R.drawable.vl_113, R.drawable.vl_114

            };

    /**
     * Ten entries that follow two_array entry for entry; returned for code 22.
     */
    Integer[] two_large_array =
            {R.drawable.vl_203, R.drawable.vl_204, R.drawable.vl_205,
                    R.drawable.vl_206, R.drawable.vl_207, R.drawable.vl_209, R.drawable.vl_210,
                    R.drawable.vl_211, R.drawable.vl_212, R.drawable.vl_214
            };


    //love frame
    Integer[] one_array =
            {R.drawable.vs_101, R.drawable.vs_103, R.drawable.vs_104,
                    R.drawable.vs_105, R.drawable.vs_106, R.drawable.vs_107,
                    R.drawable.vs_108, R.drawable.vs_109, R.drawable.vs_110, R.drawable.vs_112,
                    R.drawable.vs_113, R.drawable.vs_114

            };

    Integer[] two_array =
            {R.drawable.vs_203, R.drawable.vs_204, R.drawable.vs_205,
                    R.drawable.vs_206, R.drawable.vs_207, R.drawable.vs_209, R.drawable.vs_210,
                    R.drawable.vs_211, R.drawable.vs_212, R.drawable.vs_214
            };

    /**
     * Fifteen entries; returned for code 3, with the matching large array returned for code 33.
     */
    Integer[] three_array_father =
            {R.drawable.vs_301_father, R.drawable.vs_302_father, R.drawable.vs_303_father, R.drawable.vs_304_father, R.drawable.vs_305_father, R.drawable.vs_306_father, R.drawable.vs_307_father,
                    R.drawable.vs_308_father, R.drawable.vs_309_father, R.drawable.vs_310_father, R.drawable.vs_311_father, R.drawable.vs_312_father, R.drawable.vs_313_father, R.drawable.vs_314_father, R.drawable.vs_315_father
            };

    Integer[] three_large_array_father =
            {R.drawable.vl_301_father, R.drawable.vl_302_father, R.drawable.vl_303_father, R.drawable.vl_304_father,
                    R.drawable.vl_305_father, R.drawable.vl_306_father, R.drawable.vl_307_father,
                    R.drawable.vl_308_father, R.drawable.vl_309_father, R.drawable.vl_310_father, R.drawable.vl_311_father, R.drawable.vl_312_father, R.drawable.vl_313_father, R.drawable.vl_314_father, R.drawable.vl_315_father
            };


    /**
     * The list returned for a known code comes from Arrays.asList, so it is fixed-size and writes
     * go through to the field array. Any other code returns the new, empty, modifiable ArrayList.
     */
    public List<Integer> getFrames(int x) {
        List<Integer> arrayList = new ArrayList<>();

        switch (x) {
            case 1:
                arrayList = Arrays.asList(one_array);
                break;
            case 2:
                arrayList = Arrays.asList(two_array);
                break;
            case 3:
                arrayList = Arrays.asList(three_array_father);
                break;

            case 11:
                arrayList = Arrays.asList(one_large_array);
                break;
            case 22:
                arrayList = Arrays.asList(two_large_array);
                break;
            case 33:
                arrayList = Arrays.asList(three_large_array_father);
                break;
        }

        return arrayList;
    }


    /**
     * Returns null when the file cannot be opened or decoded. Otherwise it returns a bitmap
     * subsampled toward bitmapWidth by bitmapHeight, rotated by its EXIF tag and widened to at
     * least bitmapWidth.
     */
    public Bitmap setBitmapTo_SingleImageview(String path, int bitmapWidth, int bitmapHeight) {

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
            // The first pass only fills outWidth and outHeight, which the sample-size choice needs
            // before any pixels are decoded.
            if (fs != null) bfOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);

            bfOptions.inJustDecodeBounds = true;
            bfOptions.inScaled = true;
            // The smaller of the two ratios is used, so neither side drops below the target. For
            // example, 4000x3000 into 1000x1000 gives ratios 4 and 3, so the sample size is 3. A
            // ratio under 1 truncates to 0, which the decoder treats as no subsampling.
            if ((float) bfOptions.outWidth / (float) bitmapWidth > (float) bfOptions.outHeight / (float) bitmapHeight) {
                bfOptions.inSampleSize = (int) Math.floor((float) bfOptions.outHeight / (float) bitmapHeight);
            } else {
                bfOptions.inSampleSize = (int) ((float) bfOptions.outWidth / (float) bitmapWidth);
            }

            // The bounds flag must be cleared before the second pass, or no pixels would be
            // decoded.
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

        // Orientation and width checks dereference the bitmap, so a failed decode has to stop
        // here.
        if (bm == null) return null;

        bm = CheckImageOrientation(path, bm);
        return checkBitmapWidthAndHeight(bm, bitmapWidth);
    }

    /**
     * Scales up only a bitmap narrower than width, keeping its aspect ratio. A 500x750 bitmap with
     * width 1000 has a scale of 1.5 and becomes 1000x1500. Bitmaps already as wide or wider are
     * returned untouched, even if they are taller than the target.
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
     * Reads the EXIF orientation from the file at filepath and returns source rotated to match.
     */
    private Bitmap CheckImageOrientation(String filepath, Bitmap source) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing tag reads as the normal orientation, so the source is returned as is.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        Bitmap bitmap;

        // Only the three rotation tags change the matrix. The flip, transpose and transverse cases
        // leave it as identity, so no mirroring is applied.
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

        // A 90 or 270 degree rotation swaps the output width and height. This is why the width
        // check runs after this step.
        bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return bitmap;
    }


}
