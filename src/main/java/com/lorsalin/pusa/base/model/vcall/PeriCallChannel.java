/*
 * Carries the result of opening a video call channel: the caller's and callee's tokens, the
 * channel ID, a status code and a message, each read and written only through plain getters and
 * setters.
 */
package com.lorsalin.pusa.base.model.vcall;

/**
 * 视频通话 内容
 */
public class PeriCallChannel {
    // 主叫方 token
    private String callerToken;

    // 被叫方 token
    private String calleeToken;

    // 通话 通道ID
    private Long channelId;

    //通道状态码
    private int errorCode;

    // 消息
    private String message;

    public String getCalleeToken() {
        return calleeToken;
    }

    public String getCallerToken() {
        return callerToken;
    }

    /**
     * channelId is a boxed Long, so this returns null when no channel ID was set, while
     * getErrorCode returns 0 in that case.
     */
    public Long getChannelId() {
        return channelId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setCalleeToken(String calleeToken) {
        this.calleeToken = calleeToken;
    }

    public void setCallerToken(String callerToken) {
        this.callerToken = callerToken;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
