package com.corelibs.views.roundedimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stands in for the outside com.corelibs framework: builds a Glide transformation that crops an
 * image to the oval inscribed in it (a circle for a square image, e.g. after CenterCrop).
 */
public class RoundedTransformationBuilder {

    private boolean oval;

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public BitmapTransformation build(Context context) {
        final boolean oval = this.oval;
        return new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                if (!oval) return toTransform;
                int width = toTransform.getWidth();
                int height = toTransform.getHeight();
                Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
                if (result == null) result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawOval(new RectF(0, 0, width, height), paint);
                return result;
            }

            @Override
            public String getId() {
                return "RoundedTransformation(oval=" + oval + ")";
            }
        };
    }
}
