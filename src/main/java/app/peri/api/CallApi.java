/*
 * Declares the Retrofit endpoints of the video-call flow: a recommended or mock video, paged call
 * records, and creating, cancelling, accepting, rejecting and completing a call or renewing its
 * token. Each method returns an RxJava Observable of the payload wrapped in PeriBaseBean, and
 * nothing is sent until it is subscribed, as BaseFragment.subscribe does. Only createCall sends a
 * body, and cancel, accept, reject, complete and renew-token all take a channelId query parameter.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriCallParams;
import com.lorsalin.pusa.base.model.vcall.PeriCallChannel;
import com.lorsalin.pusa.base.model.vcall.PeriCallDetail;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecordList;
import com.lorsalin.pusa.base.model.vcall.PeriCallToken;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CallApi {
    /**
     * needOnline is boxed, and Retrofit leaves a null query value out of the URL, so null sends no
     * flag at all rather than false.
     */
    @GET("/pusa/peri/user-show/recommend/video")
    Observable<PeriBaseBean<PeriCallMatchVo>> recommendVideo(@Query("needOnline") Boolean needOnline);

    @GET("/pusa/peri/user-show/mock-call/video")
    Observable<PeriBaseBean<PeriVideoNotifyInfo>> mockCallVideo();

    @GET("/pusa/peri/call/records")
    Observable<PeriBaseBean<PeriCallRecordList>> callRecords(@Query("pageId") Long pageId, @Query("pageSize") Integer pageSize,
                                                      @Query("callType") Integer callType);

    @GET("/pusa/peri/call/cancel")
    Observable<PeriBaseBean<Boolean>> cancelCall(@Query("channelId") Long channelId);

    @POST("/pusa/peri/call/create")
    Observable<PeriBaseBean<PeriCallChannel>> createCall(@Body PeriCallParams params);

    @GET("/pusa/peri/call/accept")
    Observable<PeriBaseBean<Boolean>> acceptCall(@Query("channelId") Long channelId);

    @GET("/pusa/peri/call/reject")
    Observable<PeriBaseBean<PeriCallChannel>> rejectCall(@Query("channelId") Long channelId);

    @GET("/pusa/peri/call/complete")
    Observable<PeriBaseBean<PeriCallDetail>> completeCall(@Query("channelId") Long channelId, @Query("hangUpId") Long hangUpId);

    @GET("/pusa/peri/call/renew-token")
    Observable<PeriBaseBean<PeriCallToken>> renewToken(@Query("channelId") Long channelId);
}
