/*
 * Reads styled attribute values from a TypedArray that obtain or obtainWithStyleRange pull from a
 * Context, mostly by passing each call straight through. Colour state lists and drawables that
 * point at a resource are resolved through AppCompatResources, and the colour path falls back to
 * the TypedArray. Fonts go through ResourcesCompat with one TypedValue kept for reuse. Nothing
 * here recycles the TypedArray, so that stays with the caller.
 */
package app.ads.bridge;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AttributeReader {
    public final TypedArray typedArray;
    public final Context context;
    /**
     * Created on the first getFont call that has a non-zero font id, then reused by every later
     * font lookup on this reader.
     */
    public TypedValue cachedValue;

    public AttributeReader(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static AttributeReader obtain(Context context, AttributeSet attrs, int[] style) {
        return new AttributeReader(context, context.obtainStyledAttributes(attrs, style));
    }

    /**
     * defStyleAttr and defStyleRes are passed unchanged to obtainStyledAttributes and supply
     * values for attributes that attrs does not set.
     */
    public static AttributeReader obtainWithStyleRange(Context context, AttributeSet attrs,
                                                       int[] style, int defStyleAttr, int defStyleRes) {
        return new AttributeReader(context,
                context.obtainStyledAttributes(attrs, style, defStyleAttr, defStyleRes));
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    /**
     * There are three fallbacks to the plain TypedArray lookup: the attribute is unset, it holds
     * an inline value whose resource id reads as 0, or AppCompatResources returns null for a real
     * resource id.
     */
    public ColorStateList getColorStateList(int index) {
        if (!typedArray.hasValue(index)) {
            return typedArray.getColorStateList(index);
        }
        final int resId = typedArray.getResourceId(index, 0);
        if (resId == 0) {
            return typedArray.getColorStateList(index);
        }
        final ColorStateList list = AppCompatResources.getColorStateList(context, resId);
        if (list != null) {
            return list;
        }
        return typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    /**
     * A resource reference goes through AppCompatResources and its result is returned as is, even
     * when null. Unset or inline values come from the TypedArray.
     */
    public Drawable getDrawable(int index) {
        if (!typedArray.hasValue(index)) {
            return typedArray.getDrawable(index);
        }
        final int resId = typedArray.getResourceId(index, 0);
        if (resId == 0) {
            return typedArray.getDrawable(index);
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Unlike getDrawable, this returns null for an unset attribute or an inline value, so only
     * resource references are ever loaded.
     */
    public Drawable getCachedDrawable(int index) {
        if (!typedArray.hasValue(index)) {
            return null;
        }
        final int resId = typedArray.getResourceId(index, 0);
        if (resId == 0) {
            return null;
        }
        // The shared drawable manager is guarded by its own lock
        final AppCompatDrawableManager manager = AppCompatDrawableManager.get();
        Drawable drawable;
        synchronized (manager) {
            drawable = manager.getDrawable(context, resId);
        }
        return drawable;
    }

    /**
     * Returns null for a missing or zero font id, and also for a restricted context. The
     * TypedValue is allocated before the restricted check, so even a call that returns null there
     * leaves cachedValue set.
     */
    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback callbackReceiver) {
        final int fontId = typedArray.getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }

        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }

        if (context.isRestricted()) {
            return null;
        }

        return ResourcesCompat.getFont(context, fontId, cachedValue, style, callbackReceiver);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

}
