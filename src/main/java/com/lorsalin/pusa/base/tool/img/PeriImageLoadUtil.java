/*
 * Static helpers that each start one Glide request from a context into an ImageView. Every request
 * has a 5000 ms timeout, and most also set placeholder or error drawables from Drawables. Each
 * helper then applies its own transform: a circle crop, a blur, a center crop with rounded
 * corners, or a WebP transform. Every call sits in a try that catches any Throwable and only
 * prints the stack trace, so a failed request leaves the view as Glide left it and never throws to
 * the caller. The class extends AppGlideModule but declares no overrides.
 */
package com.lorsalin.pusa.base.tool.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.common.module.base.Drawables;
import app.common.module.base.widget.image.ImageTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p>@ fun: 图片加载工具类，基于Glide</p>
 */
public final class PeriImageLoadUtil extends AppGlideModule {
    /**
     * <h>加载远程图片，使用备用占位图</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     */
    public static void loadUrlWithAltPlaceholder(Context context, String url, ImageView view) {
        try {
            // Glide's timeout is in milliseconds. The same drawable is used for placeholder and
            // error, so altPlaceholder shows while loading and stays if the load fails.
            Glide.with(context).load(url)
                    .timeout(5000)
                    .error(Drawables.altPlaceholder)
                    .placeholder(Drawables.altPlaceholder)
                    .into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * <h>加载本地资源，显示圆形头像</h>
     * @param context   上下文
     * @param resId     资源ID
     * @param view      目标ImageView
     */
    public static void loadResourceCircle(Context context, int resId, ImageView view) {
        try {
            // Only an error drawable is set here, with no placeholder, unlike the URL variants.
            RequestBuilder requestBuilder = Glide.with(context).load(resId)
                .timeout(5000)
                    .error(Drawables.defaultPlaceholder);

            // The return value is ignored; the crossfade still applies because transition() stores
            // the option on this same builder before into() runs.
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            // bitmapTransform replaces any other bitmap transform with CircleCrop, so the decoded
            // image is cropped to a circle inscribed in its smaller side.
            requestBuilder.apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    /**
     * <h>加载远程图片，显示圆形头像</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     */
    public static void loadUrlCircle(Context context, String url, ImageView view) {
        try {
            // avatarPlaceholder covers both the loading and the failure state, so a bad avatar URL
            // still shows an avatar-shaped image.
            RequestBuilder requestBuilder = Glide.with(context).load(url)
                    .timeout(5000)
                    .error(Drawables.avatarPlaceholder)
                    .placeholder(Drawables.avatarPlaceholder);

            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    /**
     * <h>加载远程图片，应用固定参数的变换</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     */
    public static void loadUrlBlurred(Context context, String url, ImageView view) {
        try {
            // Both values are fixed, so every caller gets the same blur.
            int blurRadius = 10;
            // BlurTransformation scales the bitmap down by this factor before blurring with
            // blurRadius, so a 1000 px wide image is blurred at 50 px and then stretched back.
            int sampling = 20;

            // No placeholder or error drawable is set, so a failed load leaves the view with no
            // image from this request.
            Glide.with(context).load(url)
                    .timeout(5000)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, sampling)))
                    .into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * <h>加载远程图片</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     */
    public static void loadUrl(Context context, String url, ImageView view) {


        try {
            // Plain load with no transform; defaultPlaceholder is shown while loading and on
            // failure.
            Glide.with(context).load(url)
                    .timeout(5000)
                    .error(Drawables.defaultPlaceholder)
                    .placeholder(Drawables.defaultPlaceholder)
                    .into(view);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * <h>从Drawable加载，可设置圆角</h>
     * @param context       上下文
     * @param drawable      Drawable资源
     * @param targetView    目标ImageView
     * @param radius        圆角半径
     */
    public static void loadDrawableRounded(Context context, Drawable drawable, ImageView targetView, int radius) {
        try {
            // Passing the Drawable through Glide lets the same CenterCrop and RoundedCorners
            // transforms apply as for remote images.
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(drawable)
                    .timeout(5000)
                    .error(Drawables.defaultPlaceholder)
                    .placeholder(Drawables.defaultPlaceholder);

            // The caller's radius is passed to RoundedCorners as given; zero or negative values are not
            // filtered here.
            requestBuilder.apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radius)))
                    .into(targetView);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    /**
     * <h>加载远程图片，可设置圆角</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     * @param radius    圆角半径
     */
    public static void loadUrlRounded(Context context, String url, ImageView view, int radius) {
        try {
            RequestBuilder requestBuilder = Glide.with(context).load(url)
                    .timeout(5000)
                    .error(Drawables.defaultPlaceholder)
                    .placeholder(Drawables.defaultPlaceholder);

            // CenterCrop runs first and RoundedCorners second, so the image is cropped to the
            // view's shape before its corners are rounded. In the reverse order the crop could cut
            // off the rounded corners.
            requestBuilder.apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radius)))
                    .into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    /**
     * <h>加载本地资源（页面已销毁或正在关闭时跳过）</h>
     * @param context       上下文
     * @param targetView    目标ImageView
     * @param resId         资源ID
     */
    public static void loadResourceIfAlive(Context context, ImageView targetView, int resId) {
        // Only Activity contexts are checked; any other context goes straight to Glide.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        try {
            // optionalTransform applies WebpDrawableTransformation only when the decoded result is
            // a WebpDrawable. Other image types load with no transform.
            Glide.with(context).load(resId)
                    .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class,
                            new WebpDrawableTransformation(new ImageTransform(0, 0)))
                    .into(targetView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Delegates with the same argument order and adds no behaviour of its own.
     */
    public static void loadImage(Context context, ImageView targetView, int resId) {
        loadResourceIfAlive(context, targetView, resId);
    }

}
