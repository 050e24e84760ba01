package com.lorsalin.pusa.base.tool.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.common.module.base.Drawables;
import app.common.module.base.widget.image.ImageTransform;

import g.c.a.b;
import g.c.a.i_2;
import g.c.a.n.a.c.n_2;
import g.c.a.o.r.d.z;
import g.c.a.o.r.f.c;
import g.c.a.q.a;
import g.c.a.s.h_2;

/**
 * <p>@ fun: 图片加载工具类，基于Glide</p>
 */
public final class PeriImageLoadUtil extends a {
    /**
     * <h>加载远程图片，使用备用占位图</h>
     * @param context   上下文
     * @param url       图片URL
     * @param view      目标ImageView
     */
    public static void loadUrlWithAltPlaceholder(Context context, String url, ImageView view) {
        // Every loader here wraps the whole request in a try that catches Throwable and only
        // prints it. A failure during setup leaves the view as it was and never reaches the
        // caller.
        try {
            b.t(context).t(url)
                    .g0(5000)
                    .j(Drawables.altPlaceholder)
                    .X(Drawables.altPlaceholder)
                    .y0(view);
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
        // Same shape as loadUrlCircle, but the source is a resource id and only the default
        // placeholder is set.
        try {
            i_2 reque = b.t(context).s(resId)
                .g0(5000)
                    .j(Drawables.defaultPlaceholder);

            reque.I0(c.k());
            reque.c(h_2.n0(new g.c.a.o.r.d.k_2()))
                    .y0(view);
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
            i_2 reque = b.t(context).t(url)
                    .g0(5000)
                    .j(Drawables.avatarPlaceholder)
                    .X(Drawables.avatarPlaceholder);

            reque.I0(c.k());
            reque.c(h_2.n0(new g.c.a.o.r.d.k_2()))
                    .y0(view);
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
    public static void loadUrlWithFixedCorners(Context context, String url, ImageView view) {
        try {
            // Both values are fixed, so every caller gets the same result. loadUrlRounded is the
            // variant that takes a caller-chosen radius.
            int rad = 10;
            int diameter = 20;

            b.t(context).t(url)
                    .g0(5000)
                    .c(h_2.n0(new i.a.a.a.b(rad, diameter)))
                    .y0(view);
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
            b.t(context).t(url)
                    .g0(5000)
                    .j(Drawables.defaultPlaceholder)
                    .X(Drawables.defaultPlaceholder)
                    .y0(view);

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
            i_2 reque = b.t(context)
                    .q(drawable)
                    .g0(5000)
                    .j(Drawables.defaultPlaceholder)
                    .X(Drawables.defaultPlaceholder);

            // The caller's radius is passed to z as given; zero or negative values are not
            // filtered here.
            reque.c(new h_2().l0(new g.c.a.o.r.d.i_2(), new z(radius)))
                    .y0(targetView);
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
            i_2 reque = b.t(context).t(url)
                    .g0(5000)
                    .j(Drawables.defaultPlaceholder)
                    .X(Drawables.defaultPlaceholder);

            reque.c(new h_2().l0(new g.c.a.o.r.d.i_2(), new z(radius)))
                    .y0(view);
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
        // Only an Activity context is checked. An application or service context always goes on to
        // load.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A destroyed or finishing Activity gets no request at all, so the view is left
            // untouched.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        try {
            b.t(context).s(resId)
                    .V(g.c.a.n.a.c.k_2.class,
                            new n_2(new ImageTransform(0, 0)))
                    .y0(targetView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
