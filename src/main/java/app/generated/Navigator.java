/*
 * Starts app screens through ARouter paths. Each method puts its arguments into extras under fixed
 * keys, and the target screen reads them back from those keys. Every route adds
 * FLAG_ACTIVITY_NEW_TASK and calls navigation() without a Context. Two routes check before
 * starting: the chat route refuses the user's own uid, and the video-call route asks
 * CommonUtils.canStartCall and reports the result. Some methods are static, and the rest are
 * reached through the shared instance field.
 */
package app.generated;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import java.util.ArrayList;

import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;

/**
 * 页面跳转器。
 */
public final class Navigator {

  // <editor-fold desc="Navigator 定义">

  public final static Navigator instance = new Navigator();


  /**
   *
   * 路由: CallHistory
   * 参数: 无
   */
  public final void openCallHistory() {
    // navigation() gets no Context here, so the start happens outside an activity, and the
    // new-task flag is what lets that start succeed.
    ARouter.getInstance().build("/CallHistory/ActivityUrl_CallHistory")
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: MessageChatAct
   * 参数: {"type":"String","key":"pr_msgChat_uid","name":"uid"}
   * 参数: {"type":"String","key":"pr_msgChat_nickName","name":"nickname"}
   * 参数: {"type":"String","key":"pr_msgChat_portrait","name":"portrait"}
   * 参数: {"type":"String","key":"pr_msgChat_avatarFrameId","name":"avatarFrameId"}
   */
  public static final void openMessageChat(long uid, @NonNull String nickname, @NonNull String portrait, String avatarFrameId) {
    // Reads the signed-in user from GlobalDataUtil. If that user's uid is null, the self check is
    // skipped and the chat opens for any uid.
    PeriUserInfo userInfoPr = GlobalDataUtil.getInstance().getUserInfoPr();
    Long selfUid = userInfoPr.getUid();
    // selfUid is unboxed only after the null test, so comparing the Long with the long uid cannot
    // throw. If the target is the user, for example both are 1024, a toast is shown and no screen
    // opens.
    if (selfUid != null && selfUid == uid) {
      CommonUtils.showToast(PeriApp.instance.getString(StringIds.cannot_chat_with_self));
      return;
    }
    // uid is sent as text, e.g. 1024 becomes "1024", so the receiver must read pr_msgChat_uid as a
    // String. nickname goes under pr_msgChat_nickName.
    ARouter.getInstance().build("/MessageChatAct/ActivityUrl_MessageChatAct")
      .withString("pr_msgChat_uid", String.valueOf(uid))
      .withString("pr_msgChat_nickName", nickname)
      .withString("pr_msgChat_avatarFrameId", avatarFrameId)
      .withString("pr_msgChat_portrait", portrait)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: PhotoViewAct
   * 参数: {"type":"ArrayList<String>","key":"pr_images","name":"images"}
   * 参数: {"type":"int","key":"pr_image_index","name":"index"}
   * 参数: {"type":"long","key":"pr_userId","name":"userId"}
   */
  public final void openPhotoView(ArrayList<String> images, int index, long userId) {
    // The three values travel as separate extras of types ArrayList of String, int and long. The
    // viewer must read each one under exactly these keys and types.
    ARouter.getInstance().build("/PhotoViewAct/ActivityUrl_PhotoViewAct")
      .withInt("pr_image_index", index)
      .withLong("pr_userId", userId)
      .withStringArrayList("pr_images", images)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: DiamondCenterAct
   * 参数: 无
   */
  public final void openDiamondCenter() {
    ARouter.getInstance().build("/DiamondCenterAct/ActivityUrl_DiamondCenterAct")
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: UserSelf
   * 参数: {"type":"String","key":"pr_user_avatar","name":"avatar"}
   * 参数: {"type":"String","key":"pr_user_nickName","name":"nickName"}
   * 参数: {"type":"String","key":"pr_user_country","name":"country"}
   * 参数: {"type":"String","key":"pr_user_avatarFrameId","name":"avatarFrameId"}
   * 参数: {"type":"int","key":"pr_user_onLine","name":"onLine"}
   * 参数: {"type":"long","key":"pr_user_viewedId","name":"viewedId"}
   */
  public final void openUserSelf(long viewedId, int onLine, String avatar, String nickName, String country, String avatarFrameId) {
    // viewedId travels as a long and onLine as an int, unlike openMessageChat, which sends its uid
    // as text. The profile screen must read each key with the matching type.
    ARouter.getInstance().build("/UserSelf/ActivityUrl_UserSelf")
      .withString("pr_user_avatar", avatar)
      .withString("pr_user_avatarFrameId", avatarFrameId)
      .withString("pr_user_country", country)
      .withString("pr_user_nickName", nickName)
      .withInt("pr_user_onLine", onLine)
      .withLong("pr_user_viewedId", viewedId)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: VideoCallerAct
   * 参数: {"type":"String","key":"pr_caller_calleeAvatar","name":"calleeAvatar"}
   * 参数: {"type":"String","key":"pr_caller_calleeNickName","name":"calleeNickName"}
   * 参数: {"type":"String","key":"pr_caller_avatarFrameId","name":"avatarFrameId"}
   * 参数: {"type":"int","key":"pr_caller_onLine","name":"onLine"}
   * 参数: {"type":"long","key":"pr_caller_calleeId","name":"calleeId"}
   */
  public final boolean openVideoCaller(@NonNull Context context, int onLine, long calleeId, String calleeAvatar, String calleeNickName, String avatarFrameId) {
    // When canStartCall refuses, the method returns false before any route is built. The result
    // tells the caller whether the caller screen was started.
    if (!CommonUtils.canStartCall(context, calleeId, onLine)) return false;
    ARouter.getInstance().build("/VideoCallerAct/ActivityUrl_VideoCallerAct")
      .withInt("pr_caller_onLine", onLine)
      .withLong("pr_caller_calleeId", calleeId)
      .withString("pr_caller_calleeAvatar", calleeAvatar)
      .withString("pr_caller_calleeNickName", calleeNickName)
      .withString("pr_caller_avatarFrameId", TextUtils.isEmpty(avatarFrameId) ? "" : avatarFrameId)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
    return true;
  }


  /**
   *
   * 路由: VideoChatAct
   * 参数: {"type":"String","key":"pr_chat_token","name":"token"}
   * 参数: {"type":"String","key":"pr_chat_avatarFrameId","name":"avatarFrameId"}
   * 参数: {"type":"String","key":"pr_chat_nickName","name":"nickName"}
   * 参数: {"type":"String","key":"pr_chat_avatar","name":"avatar"}
   * 参数: {"type":"boolean","key":"pr_chat_isCaller","name":"isCaller"}
   * 参数: {"type":"boolean","key":"pr_chat_isMatch","name":"isMatch"}
   * 参数: {"type":"long","key":"pr_chat_channelId","name":"channelId"}
   * 参数: {"type":"long","key":"pr_chat_viewedId","name":"viewedId"}
   */
  public static final void openVideoChat(long channelId, String token, long viewedId, String avatar, String nickName, boolean isCaller, String avatarFrameId, boolean isMatch) {
    // channelId and viewedId go as longs and the two flags as booleans. Only avatarFrameId is
    // normalised, with null or empty sent as an empty string.
    ARouter.getInstance().build("/VideoChatAct/ActivityUrl_VideoChatAct")
      .withString("pr_chat_avatar", avatar)
      .withString("pr_chat_token", token)
      .withString("pr_chat_nickName", nickName)
      .withLong("pr_chat_channelId", channelId)
      .withLong("pr_chat_viewedId", viewedId)
      .withBoolean("pr_chat_isCaller", isCaller)
      .withString("pr_chat_avatarFrameId", TextUtils.isEmpty(avatarFrameId) ? "" : avatarFrameId)
      .withBoolean("pr_chat_isMatch", isMatch)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: VideoMockAct
   * 参数: {"type":"String","key":"Video_msg","name":"videoMsg"}
   */
  public static final void openVideoMock(@NonNull String videoMsg) {
    // The message text goes under Video_msg, a key without the pr_ prefix the other routes use, so
    // the receiving screen must read that exact key.
    ARouter.getInstance().build("/VideoMockAct/ActivityUrl_VideoMockAct")
      .withString("Video_msg", videoMsg)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: VipCenterAct
   * 参数: 无
   */
  public final void openVipCenter() {
    ARouter.getInstance().build("/VipCenterAct/ActivityUrl_VipCenterAct")
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }


  /**
   *
   * 路由: Web
   * 参数: {"type":"String","key":"MainActivity_Title","name":"title"}
   * 参数: {"type":"String","key":"MainActivity_UserId","name":"url"}
   */
  public static final void openWeb(@NonNull String title, @NonNull String url) {
    // The url is stored under MainActivity_UserId and the title under MainActivity_Title, so the
    // web screen must read the address from the first of these keys.
    ARouter.getInstance().build("/Web/ActivityUrl_Web")
      .withString("MainActivity_Title", title)
      .withString("MainActivity_UserId", url)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation();
  }

  // </editor-fold>
}
