/*
 * Declares Retrofit endpoints for shared data and small actions: language-specific basic data,
 * payment channels, anchor search, heartbeat reporting, question-and-answer content, robot
 * chat-message state and saving a named preference. Each returns an RxJava Observable of a
 * PeriBaseBean that runs its request once subscribed, and only reportHeartbeat posts a body.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriCommonDataBean;
import com.lorsalin.pusa.base.model.common.PeriQuestionAnswerVo;
import com.lorsalin.pusa.base.model.http.PeriHeartbeatParams;
import com.lorsalin.pusa.base.model.paymsg.PeriPaymentChannelVo;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {

    @GET("/pusa/peri/common/basic-data")
    Observable<PeriBaseBean<PeriCommonDataBean>> loadBasicData(@Query("lang") String lang);

    @GET("/pusa/peri/payment-channel/load")
    Observable<PeriBaseBean<PeriPaymentChannelVo>> loadPaymentChannel(@Query("country") String country,@Query("productId") String productId, @Query("type") Integer type);

    @GET("/pusa/peri/common/search-anchor")
    Observable<PeriBaseBean<PeriUserInfo>> searchAnchor(@Query("targetUid") Long targetUid);

    @POST("/pusa/peri/report/heartbeat")
    Observable<PeriBaseBean<Boolean>> reportHeartbeat(@Body PeriHeartbeatParams params);

    @GET("/pusa/peri/question-answer/load")
    Observable<PeriBaseBean<PeriQuestionAnswerVo>> loadQuestionAnswer();

    /**
     * sid is a primitive long, so it is always sent, while boxed parameters elsewhere, such as
     * type in loadPaymentChannel, are dropped from the query when null.
     */
    @GET("/pusa/peri/robot/chat-msg/pause")
    Observable<PeriBaseBean<Boolean>> pauseChatMsg(@Query("msgId") String msgId, @Query("sid") long sid);

    @GET("/pusa/peri/robot/chat-msg/answered")
    Observable<PeriBaseBean<Boolean>> markAnswered(@Query("msgId") String msgId, @Query("sid") long sid);

    @GET("/pusa/peri/pref/save")
    Observable<PeriBaseBean<Boolean>> savePref(@Query("name") String name,@Query("value") String value);
}
