package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriCommonDataBean;
import com.lorsalin.pusa.base.model.common.PeriQuestionAnswerVo;
import com.lorsalin.pusa.base.model.http.PeriHeartbeatParams;
import com.lorsalin.pusa.base.model.paymsg.PeriPaymentChannelVo;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import p.b0.o_2;
import p.b0.t;

/**
 * Shared endpoints for basic data, payment channels, heartbeat, robot chat messages and
 * preferences.
 */
public interface CommonApi {

    @p.b0.f_2("/pusa/peri/common/basic-data")
    h.b.f_2<PeriBaseBean<PeriCommonDataBean>> loadBasicData(@t("lang") String lang);

    /**
     * country, productId and type together pick the payment channels. Each one is boxed and may be
     * null.
     */
    @p.b0.f_2("/pusa/peri/payment-channel/load")
    h.b.f_2<PeriBaseBean<PeriPaymentChannelVo>> loadPaymentChannel(@t("country") String country,@t("productId") String productId, @t("type") Integer type);

    @p.b0.f_2("/pusa/peri/common/search-anchor")
    h.b.f_2<PeriBaseBean<PeriUserInfo>> searchAnchor(@t("targetUid") Long targetUid);

    @o_2("/pusa/peri/report/heartbeat")
    h.b.f_2<PeriBaseBean<Boolean>> reportHeartbeat(@p.b0.a PeriHeartbeatParams params);

    @p.b0.f_2("/pusa/peri/question-answer/load")
    h.b.f_2<PeriBaseBean<PeriQuestionAnswerVo>> loadQuestionAnswer();

    /**
     * pause and answered both identify a robot message by msgId and sid. sid is a primitive long,
     * so it can never be null.
     */
    @p.b0.f_2("/pusa/peri/robot/chat-msg/pause")
    h.b.f_2<PeriBaseBean<Boolean>> pauseChatMsg(@t("msgId") String msgId, @t("sid") long sid);

    @p.b0.f_2("/pusa/peri/robot/chat-msg/answered")
    h.b.f_2<PeriBaseBean<Boolean>> markAnswered(@t("msgId") String msgId, @t("sid") long sid);

    /**
     * Each call stores a single name/value pair.
     */
    @p.b0.f_2("/pusa/peri/pref/save")
    h.b.f_2<PeriBaseBean<Boolean>> savePref(@t("name") String name,@t("value") String value);
}
