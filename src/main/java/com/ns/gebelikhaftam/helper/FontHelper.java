/*
 * Loads an asset font and stores it, through reflection, in the static Typeface field the caller
 * names, such as DEFAULT or SERIF.
 */
package com.ns.gebelikhaftam.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Points one of Typeface's static slots (DEFAULT, SERIF, ...) at a font from assets.
 */
public class FontHelper {

    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The receiver is null because the field is static.
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // An unknown field name is only logged, and the field keeps its old typeface.
            Log.e("FontHelper", "Can not set the font of " + staticTypefaceFieldName, e);
        }
    }
}
