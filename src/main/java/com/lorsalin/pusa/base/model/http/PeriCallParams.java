/*
 * Holds three values for a call request, each boxed, so an unset one is null rather than 0.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 呼叫参数
 */
public class PeriCallParams {

    /**
     * 通话类型
     */
    private Integer callType;

    /**
     * 对方ID
     */
    private Long calleeId;

    /**
     * 呼叫方角色
     */
    private Integer callerRole;

    public Integer getCallType() {
        return callType;
    }

    /**
     * calleeId is a Long, so comparing two of them with == checks identity and can fail for equal
     * values above 127.
     */
    public Long getCalleeId() {
        return calleeId;
    }

    public Integer getCallerRole() {
        return callerRole;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setCalleeId(Long calleeId) {
        this.calleeId = calleeId;
    }

    public void setCallerRole(Integer callerRole) {
        this.callerRole = callerRole;
    }
}
