/*
 * Declares Retrofit endpoints for viewing other users: a profile detail and paged album, following
 * and checking follow state, the follow and anchor lists, the blacklist and recommended anchors.
 * Every method is a GET with query parameters returning an RxJava Observable of PeriBaseBean, so
 * changes such as followUser and updateBlackList are sent as GET requests too.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.home.PeriUserShowResult;
import com.lorsalin.pusa.base.model.user.PeriBlackListResult;
import com.lorsalin.pusa.base.model.user.PeriRecomdAnchorVo;
import com.lorsalin.pusa.base.model.user.PeriUserAlbumBean;
import com.lorsalin.pusa.base.model.user.PeriUserDetailBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserShowApi {

    @GET("/pusa/peri/user-show/detail/main")
    Observable<PeriBaseBean<PeriUserDetailBean>> loadUserDetail(@Query("viewedId") Long viewedId, @Query("country") String country);

    @GET("/pusa/peri/user-show/detail/album")
    Observable<PeriBaseBean<PeriUserAlbumBean>> loadUserAlbum(@Query("viewedId") Long viewedId, @Query("pageId") Long pageId, @Query("pageSize") Integer pageSize);

    @GET("/pusa/peri/user-show/detail/follow")
    Observable<PeriBaseBean<Boolean>> followUser(@Query("followUid") Long followUid, @Query("type") Integer type);

    @GET("/pusa/peri/common/user-follow")
    Observable<PeriBaseBean<PeriUserShowResult>> loadUserFollow(@Query("pageId") Long pageId, @Query("pageSize") Integer pageSize);

    @GET("/pusa/peri/app/update-black-list")
    Observable<PeriBaseBean<Boolean>> updateBlackList(@Query("targetUid") Long targetUid, @Query("type") Integer type);

    /**
     * Answers with an Integer rather than a Boolean, and what each value means is not fixed by
     * this interface.
     */
    @GET("/pusa/peri/user-info/check-follow")
    Observable<PeriBaseBean<Integer>> checkFollow(@Query("followUid") Long followUid);

    /**
     * Pages by an Integer pageNo and filters by region, while the other paged calls here take a
     * Long pageId.
     */
    @GET("/pusa/peri/common/user-anchor")
    Observable<PeriBaseBean<PeriUserShowResult>> loadUserAnchor(@Query("region") String region, @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize);

    @GET("/pusa/peri/app/load-black-list")
    Observable<PeriBaseBean<PeriBlackListResult>> loadBlackList();

    @GET("/pusa/peri/common/recommend-anchors")
    Observable<PeriBaseBean<PeriRecomdAnchorVo>> loadRecommendAnchors();
}
