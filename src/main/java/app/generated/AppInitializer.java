/*
 * Static setup calls, each starting one library: routing, attribution, push support, analytics,
 * the event bus and local data. The methods share no state, and nothing here fixes the order they
 * run in. The only value written back is PeriApp.network, which the attribution callback sets
 * later.
 */
package app.generated;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flurry.android.FlurryAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.PeriApp;

import app.generated.data.DataManager;
import app.support.SupportInitializer;

public final class AppInitializer {

  /**
   * Takes an Application because ARouter.init needs one, and the routes in Navigator can only be
   * built after this has run.
   */
  public static void initRouter(Application context) {
    ARouter.init(context);
  }

  public static void initAdjust(Context context) {
    AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", "production");
    config.setLogLevel(LogLevel.SUPRESS);
    config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
      @Override
      public void onAttributionChanged(AdjustAttribution attribution) {
        // A null attribution or an empty network leaves PeriApp.network unchanged. A 20-character
        // network keeps its first 12 characters, and a 7-character one is kept whole.
        if (attribution != null && !TextUtils.isEmpty(attribution.network)) {
          String network = attribution.network;
          // 最多保留前 12 个字符
          PeriApp.network = network.substring(0, Math.min(network.length(), 12));
        }
      }
    });
    Adjust.onCreate(config);
  }

  public static void initPush(Context context) {
    SupportInitializer.init(context);
  }

  public static void initFlurry(Context context) {
    new FlurryAgent.Builder()
      .withLogEnabled(true)
      .build(context, "YOUR_FLURRY_API_KEY");
  }

  public static void initLiveEventBus(Context context) {
    LiveEventBus.config().autoClear(true).setContext(context);
  }

  public static void initDataServices(Context context) {
    DataManager.init(context);
  }

}
