package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriCallParams;
import com.lorsalin.pusa.base.model.vcall.PeriCallChannel;
import com.lorsalin.pusa.base.model.vcall.PeriCallDetail;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecordList;
import com.lorsalin.pusa.base.model.vcall.PeriCallToken;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;

import p.b0.o_2;
import p.b0.t;

/**
 * Endpoints for the call lifecycle. Accept, reject, cancel, complete and renew-token each take the
 * channelId of a single call.
 */
public interface CallApi {
    @p.b0.f_2("/pusa/peri/user-show/recommend/video")
    h.b.f_2<PeriBaseBean<PeriCallMatchVo>> recommendVideo(@t("needOnline") Boolean needOnline);

    @p.b0.f_2("/pusa/peri/user-show/mock-call/video")
    h.b.f_2<PeriBaseBean<PeriVideoNotifyInfo>> mockCallVideo();

    /**
     * Records are paged by pageId and pageSize, and callType is sent with them. All three are
     * boxed, so any of them may be null.
     */
    @p.b0.f_2("/pusa/peri/call/records")
    h.b.f_2<PeriBaseBean<PeriCallRecordList>> callRecords(@t("pageId") Long pageId, @t("pageSize") Integer pageSize,
                                                      @t("callType") Integer callType);

    @p.b0.f_2("/pusa/peri/call/cancel")
    h.b.f_2<PeriBaseBean<Boolean>> cancelCall(@t("channelId") Long channelId);

    /**
     * Only create sends a whole PeriCallParams object. Every other call endpoint takes single
     * named values.
     */
    @o_2("/pusa/peri/call/create")
    h.b.f_2<PeriBaseBean<PeriCallChannel>> createCall(@p.b0.a PeriCallParams params);

    @p.b0.f_2("/pusa/peri/call/accept")
    h.b.f_2<PeriBaseBean<Boolean>> acceptCall(@t("channelId") Long channelId);

    @p.b0.f_2("/pusa/peri/call/reject")
    h.b.f_2<PeriBaseBean<PeriCallChannel>> rejectCall(@t("channelId") Long channelId);

    /**
     * Completing needs both the channel and a hangUpId, and it returns a PeriCallDetail rather
     * than a flag.
     */
    @p.b0.f_2("/pusa/peri/call/complete")
    h.b.f_2<PeriBaseBean<PeriCallDetail>> completeCall(@t("channelId") Long channelId, @t("hangUpId") Long hangUpId);

    @p.b0.f_2("/pusa/peri/call/renew-token")
    h.b.f_2<PeriBaseBean<PeriCallToken>> renewToken(@t("channelId") Long channelId);
}
