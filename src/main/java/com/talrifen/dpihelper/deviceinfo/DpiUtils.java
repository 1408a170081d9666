/*
 * Static helpers for describing a device display: they compute the physical screen diagonal and
 * density from pixel size and dpi, map density values to bucket labels, convert pixels to dp, and
 * look up the name of the running SDK level by reflection. The output of diagonalInches can be
 * passed as the third argument of diagonalDpi. The class holds no state; the two preference
 * methods share only the private preferences file named by the caller.
 */
package com.talrifen.dpihelper.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Field;

public final class DpiUtils {
    /**
     * Scales by 100, rounds, then scales back, e.g. 3.14159 becomes 314.159, rounds to 314, and
     * returns 3.14.
     */
    public static double roundToTwoPlaces(double value) {
        long factor = (long) Math.pow(10.0d, 2);
        return Math.round(factor * value) / (double) factor;
    }

    /**
     * Each side in inches is pixels divided by that axis's dpi, and the sides combine by
     * Pythagoras, e.g. 1080 px at 440 xdpi is about 2.45 in wide.
     */
    public static double diagonalInches(int widthPx, int heightPx, float xdpi, float ydpi) {
        return Math.sqrt(Math.pow((double) heightPx / ydpi, 2.0d) + Math.pow((double) widthPx / xdpi, 2.0d));
    }

    public static int diagonalDpi(int widthPx, int heightPx, double diagonalInches) {
        // For example, 1080x1920 on a 5 inch diagonal gives sqrt(4852800) ≈ 2202.9, so 2202.9 / 5 ≈ 441 dpi.
        return (int) Math.round(Math.sqrt(Math.pow(heightPx, 2.0d) + Math.pow(widthPx, 2.0d)) / diagonalInches);
    }

    public static int getPrefInt(Context context, String prefsName, String key) {
        // A key that was never stored reads as 0.
        return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    // Name of the Build.VERSION_CODES constant matching the running SDK level, or "n/a".
    public static String getVersionCodeName() {
        String result = "n/a";
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            int code = -1;
            try {
              // The field is static, so the object passed is ignored; if reading fails, code stays
              // -1 and never matches.
              code =   field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (IllegalAccessException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
            // A non-matching field carries the previous result forward, so a later match in
            // getFields order replaces an earlier one.
            if (code != Build.VERSION.SDK_INT) {
                name = result;
            }
            result = name;
        }
        return result;
    }

    public static String getDensityBucket(int densityDpi) {
        String densityBucketPart = "";
        if (densityDpi <= 120) {
            densityBucketPart = "ldpi";
        } else if (densityDpi <= 160) {
            densityBucketPart = "mdpi";
        } else if (densityDpi == 213) {
            densityBucketPart = "tvdpi";
        } else if (densityDpi <= 240) {
            densityBucketPart = "hdpi";
        } else if (densityDpi <= 320) {
            densityBucketPart = "xhdpi";
        } else if (densityDpi <= 480) {
            densityBucketPart = "xxhdpi";
        } else if (densityDpi <= 640) {
            densityBucketPart = "xxxhdpi";
        }
        return  densityBucketPart;
    }

    public static String capitalize(String text) {
        String capitalized;
        if (text == null || text.length() == 0) {
            return "";
        }
        char charAt = text.charAt(0);
        // Only the first character changes; the rest of the text is kept as is.
        if (!Character.isUpperCase(charAt)) {
            capitalized = Character.toUpperCase(charAt) + text.substring(1);
        } else {
            capitalized = text;
        }
        return capitalized;
    }

    public static void putPrefInt(Context context, String prefsName, String key, int value) {
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        // commit writes synchronously before returning.
        edit.commit();
    }

    // Screen size class SMALL (or undefined).
    public static boolean isSmallScreen(Context context) {
        // Undefined (0) counts as small.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return true;
        }
        return false;
    }

    public static int pxToDp(int pixelInput) {
       // Uses the system display density rather than a context's, and the cast truncates, e.g. 100
       // px at density 2.625 gives 38.09, so 38.
       return (int) (pixelInput / Resources.getSystem().getDisplayMetrics().density);
    }
}
