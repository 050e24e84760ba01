/*
 * Runs the matching screen: after a random delay it asks MatchViewModel for a match, shows
 * animated waiting dots, and when a match arrives it vibrates and opens a dialog to call that user
 * or keep matching. Matches received are counted in matchCount, which is loaded from
 * MatchCountStore on create and saved on finish. Before each request,
 * CommonUtils.isMatchCountEnough checks the count, and a failed check opens a purchase gate
 * instead of a request. The request timer and the dots ticker share RxDisposables, so resetMatch
 * and back press cancel both at once. onResume and onPause post disturb-mode changes for as long
 * as the screen is visible.
 */
package com.lorsalin.pusa.match.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.generated.ui.AlertDialogBuilder
import app.lib.module.common.helper.PaymentManager
import app.client.modules.base.pay.PurchaseGate
import app.lib.module.common.helper.RouteHelper
import app.peri.util.ColorUtil
import app.generated.util.CommonUtils
import app.lib.module.common.tools.PeriGlobalDataUtil
import app.lib.module.common.tools.ui.MatchUiHelper
import app.lib.module.common.util.prefs.MatchCountStore
import app.lib.module.match.R
import app.dialog.MatchCallDialog
import app.match.MatchViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsalin.pusa.base.PeriApp
import com.lorsalin.pusa.base.base.PeriBaseActivity
import com.lorsalin.pusa.base.diy.PeriTitleBar
import com.lorsalin.pusa.base.model.common.PeriChangeDisturb
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PeriMatchingAct : PeriBaseActivity() {
    private var viewModel: MatchViewModel? = null
    /**
     * Rises by one for every match delivered, accepted or not; this is the value
     * isMatchCountEnough checks.
     */
    private var matchCount = 0
    /**
     * Null or empty means the mode has not been read since the last pause, which keeps
     * applyDisturbMode from posting twice.
     */
    private var savedDisturbMode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matching)
        matchCount = MatchCountStore.load(this)
        // observeViewModel assigns viewModel, which the timer set up by startMatching calls, so
        // the observers are already in place when a result arrives.
        observeViewModel()
        setupViews()
        startTipsAnimation()
        startMatching()
    }

    private fun setupViews() {
        findViewById<PeriTitleBar>(R.id.title_bar).setListener { _, action, _ ->
            if (action == PeriTitleBar.ACTION_BACK) onBackPressed()
        }
        findViewById<LinearLayout>(R.id.ll_recharge).setOnClickListener {
            RouteHelper.open(this@PeriMatchingAct, R.string.recharge_hint, null)
        }
        val tvBalance = findViewById<TextView>(R.id.tv_balance)
        // toLong() turns the balance into a whole number before it is shown.
        tvBalance.text = PeriGlobalDataUtil.getInstance().userInfoPr.balance.toLong().toString()

        // Pivots around the view's centre and makes a full turn every 2000 ms at constant speed,
        // repeating without end.
        val rotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 2000
            repeatCount = Animation.INFINITE
            fillAfter = true
            startOffset = 10
        }
        findViewById<ImageView>(R.id.iv_yellow).animation = rotateAnimation
    }

    private fun observeViewModel() {
        viewModel = viewModelOf(MatchViewModel::class.java)
        viewModel?.countLiveData?.observe(this) { MatchUiHelper.showCount(this, it) }
        viewModel?.statusLiveData?.observe(this) { MatchUiHelper.showStatus(this, it) }
        // Primary action opens the caller screen and finishes, which saves the count; secondary
        // action schedules another request; dismissing returns to the waiting state.
        viewModel?.matchLiveData?.observe(this, Observer {
            vibrate()
            matchCount++
            findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
            MatchCallDialog.companion.show(this, it, object : MatchCallDialog.MatchCallListener {
                override fun onPrimaryAction(userInfo: PeriCallMatchVo) {
                    findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                    PeriMatchCallerAct.launch(userInfo)
                    finish()
                }

                override fun onSecondaryAction(userInfo: PeriCallMatchVo) {
                    findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                    startMatching()
                }

                override fun onDismissed() {
                    resetMatch()
                }
            })
        })
        // false means the match failed, so a notice is shown and confirming it closes the screen;
        // true schedules another attempt.
        viewModel?.noDataLiveData?.observe(this, Observer {
            if (!it) {
                vibrate()
                AlertDialogBuilder.showConfirm(this@PeriMatchingAct, R.string.match_failed_notice, object : AlertDialogBuilder.OnConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                })
            } else {
                startMatching()
            }
        })
        // Any emission shows the same failure notice, and confirming it closes the screen.
        viewModel?.closeLiveData?.observe(this, Observer {
            AlertDialogBuilder.showConfirm(this@PeriMatchingAct, R.string.match_failed_notice, object : AlertDialogBuilder.OnConfirmListener {
                override fun onConfirm() {
                    finish()
                }
            })
        })

        PeriImageLoadUtil.loadUrlCircle(
            this,
            CommonUtils.buildAvatarUrl(PeriGlobalDataUtil.getInstance().userInfoPr.avatar, ColorUtil.getIconSize(this)),
            findViewById(R.id.iv_avatar)
        )
    }

    private fun startMatching() {
        // When the count is not enough, no request is scheduled: choosing a product starts
        // payment, and cancelling only resets the waiting state.
        if (!CommonUtils.isMatchCountEnough(matchCount)) {
            PurchaseGate.check(this, 2, object : PurchaseGate.Callback {
                override fun onProductSelected(purchase: PeriProductInfo) {
                    PaymentManager.getInstance().pay(this@PeriMatchingAct, purchase, true)
                }

                override fun onCancel() {
                    resetMatch()
                }
            })
        } else {
            // Random delay of 5 to 11 seconds before the next match request.
            val matchTime = 5 + (Math.random() * 7).toLong()
            // Fires once on the main thread. Example: if Math.random() returns 0.99, then 0.99 × 7
            // = 6.93, which floors to 6, giving 11 seconds. The disposable is kept so that
            // resetMatch or back press can cancel a pending request.
            val disposable = Observable.timer(matchTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel?.startMatch() }
            RxDisposables.add(disposable)
        }
    }

    // Back to the waiting state after a match is closed or a purchase cancelled: the tips show
    // again and no match request stays scheduled.
    private fun resetMatch() {
        // Clearing the shared disposables also stops the dots ticker, so startTipsAnimation has to
        // run again afterwards.
        RxDisposables.dispose()
        findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
        startTipsAnimation()
    }

    private fun startTipsAnimation() {
        // Tick n shows dots[n % 4], cycling ".", "..", "...", then no dots; the fifth tick (index
        // 4) is back to ".".
        val dots = arrayOf(".", "..", "...", "")
        var index = 0
        // The first tick comes after 800 ms, and until then tv_tips keeps its layout text.
        val disposable = Observable.interval(800, 800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val dotIndex = index++ % dots.size
                findViewById<TextView>(R.id.tv_tips).text = getString(R.string.matching_loading, dots[dotIndex])
            }
        RxDisposables.add(disposable)
    }

    // While this screen is shown, a "closed" disturb mode is reported as changed; undone on pause.
    private fun applyDisturbMode() {
        // The mode is read only when nothing is saved, and the "disturb changed" event (1, 0) is
        // posted only if that mode is "closed".
        if (TextUtils.isEmpty(savedDisturbMode)) {
            savedDisturbMode = PeriGlobalDataUtil.getInstance()?.basicData?.dontDisturbMode
            if (TextUtils.equals(savedDisturbMode, "closed")) {
                LiveEventBus.get("pr_change_disturb_mode", PeriChangeDisturb::class.java).post(PeriChangeDisturb(1, 0))
            }
        }
    }

    private fun restoreDisturbMode() {
        // Posts (1, 1) only if the saved mode was "closed", then clears it so the next resume
        // reads the mode again.
        if (TextUtils.equals(savedDisturbMode, "closed")) {
            LiveEventBus.get("pr_change_disturb_mode", PeriChangeDisturb::class.java).post(PeriChangeDisturb(1, 1))
        }
        savedDisturbMode = null
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Waits 200 ms, vibrates 200 ms, waits 200 ms, then vibrates 200 ms; -1 means the pattern
        // does not repeat.
        val pattern = longArrayOf(200, 200, 200, 200)
        vibrator.vibrate(pattern, -1)
    }

    override fun onPause() {
        super.onPause()
        restoreDisturbMode()
    }

    override fun onResume() {
        super.onResume()
        applyDisturbMode()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        RxDisposables.dispose()
    }

    override fun finish() {
        super.finish()
        // Runs on every call to finish, including the dialog and failure-notice paths, so the
        // count survives for the next visit.
        MatchCountStore.save(this, matchCount)
    }

    companion object {
        @JvmStatic
        fun launch() {
            // Starts the screen from the application context, which is why FLAG_ACTIVITY_NEW_TASK
            // is required.
            PeriApp.instance.startActivity(Intent(PeriApp.instance, PeriMatchingAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
