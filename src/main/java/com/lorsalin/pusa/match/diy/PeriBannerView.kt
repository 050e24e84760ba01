/*
 * A RelativeLayout that floats short-lived tip bubbles: each addUserBanner call inflates an item
 * with a randomly chosen background and text and pins it at the bottom-start corner. Over 6
 * seconds the item rises two translationDistance steps while fading in and back out.
 * RemoveOnEndListener then removes it from the container, so finished items do not pile up. The
 * constructor converts both distances from dp to pixels.
 */
package com.lorsalin.pusa.match.diy

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.lib.module.common.util.display.DimenUtil
import app.lib.module.match.R
import com.lorsalin.pusa.base.model.home.PeriUserShow

class PeriBannerView : RelativeLayout {

    private var container: RelativeLayout? = null
    /**
     * Bounds for the random tip type in buildTipText, which come out as 0 to 3 inclusive.
     */
    private var minType = 0
    private val maxType = 3

    /**
     * Inclusive range for the number shown in a type-0 tip.
     */
    private val minNumber = 20
    private val maxNumber = 60

    /**
     * Pixels per step of upward travel; each item ends 2 × this above its start. Public, so it can
     * be changed after construction.
     */
    var translationDistance: Int = 0
    var marginStart: Int = 0

    /**
     * Only attribute-taking constructors exist, so the view is built with an AttributeSet, as when
     * it is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_banner, this)
        container = view.findViewById(R.id.banner_container)

        translationDistance = DimenUtil.dp(context, 50)
        marginStart = DimenUtil.dp(context, 15)
    }

    @SuppressLint("StringFormatMatches")
    private fun getTipsBg(): Int? {
        // Math.random() × 3 floors to 0, 1 or 2, with about equal odds; 0 falls to the default
        // background.
        val number = (Math.random() * 3).toInt()
        return when (number) {
            1 -> R.drawable.tip_bg_second
            2 -> R.drawable.tip_bg_third
            else -> R.drawable.tip_bg_default
        }
    }

    @SuppressLint("InflateParams")
    fun addUserBanner(userInfo: PeriUserShow) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_user, null)
        // If the container was not found, returns before anything is added.
        val parent = container ?: return

        val bannerRoot = itemView.findViewById<View>(R.id.lv_item)
        getTipsBg()?.let {
            bannerRoot.setBackgroundResource(it)
        }

        val text = itemView.findViewById<TextView>(R.id.text)
        // buildTipText also sets the nickname view's text as a side effect.
        text.text = buildTipText(context, userInfo.nickName, itemView.findViewById(R.id.nickname))
        parent.addView(itemView)

        // Read after addView, where the RelativeLayout container supplies RelativeLayout params;
        // the changes apply at the next layout pass.
        val layoutParams = itemView.layoutParams as LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.marginStart = marginStart
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(ALIGN_PARENT_START)

        // Opacity runs 0 → 1 → 0 while the item rises 0 → -d → -2d. With d = 50dp, at 3 s the item
        // is fully opaque and 50dp up.
        val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f, 0f)
        val translateYAnimator = ObjectAnimator.ofFloat(
            itemView, "translationY", 0f, -translationDistance.toFloat(), (-translationDistance * 2).toFloat()
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translateYAnimator)
        animatorSet.duration = 6000

        val removeOnEnd = RemoveOnEndListener(parent, this, itemView, userInfo)
        animatorSet.addListener(removeOnEnd)
        animatorSet.start()
    }

    @SuppressLint("StringFormatMatches")
    fun buildTipText(context: Context, name: String, nameView: TextView): CharSequence {
        // The random value lies in [0, 4) and floors to 0 to 3, so the else branch is not reached
        // with these bounds; for example, 0.6 × 4 = 2.4 gives type 2.
        val randomValue = Math.random().times(maxType - minType + 1) + minType
        val type = randomValue.toInt()

        // Types 0 and 1 show the name in nameView, type 2 puts it inside the formatted text, and
        // type 3 leaves it out.
        return when (type) {
            1 -> {
                nameView.text = name
                context.getString(R.string.tip_name)
            }
            2 -> {
                nameView.text = ""
                context.getString(R.string.tip_name_format, name)
            }
            3 -> {
                nameView.text = ""
                context.getString(R.string.tip_hidden)
            }
            0 -> {
                // Math.random() × 41 + 20 lies in [20, 61) and floors to 20 to 60.
                val tip = (Math.random().times(maxNumber - minNumber + 1) + minNumber).toInt().toString()
                nameView.text = name
                context.getString(R.string.tip_random_number, tip)
            }
            else -> ""
        }
    }

    /**
     * Stores only the container and the item; the banner view and user passed to the constructor
     * are not kept.
     */
    class RemoveOnEndListener : Animator.AnimatorListener {

        private val layout: RelativeLayout
        private val itemView: View

        constructor(layout: RelativeLayout, view: PeriBannerView, itemView: View, show: PeriUserShow) {
            this.layout = layout
            this.itemView = itemView
        }

        override fun onAnimationRepeat(animation: Animator) { }

        override fun onAnimationEnd(animation: Animator) {
            layout.removeView(itemView)
        }

        /**
         * Animator.cancel() also fires onAnimationEnd, so removeView runs twice; the second call
         * finds no such child and does nothing.
         */
        override fun onAnimationCancel(animation: Animator) {
            layout.removeView(itemView)
        }

        override fun onAnimationStart(animation: Animator) { }
    }
}
