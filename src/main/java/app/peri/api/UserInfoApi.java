/*
 * Declares Retrofit endpoints for user accounts: login, which yields a PeriAuthToken; loading
 * basic, extra and first-recharge data; looking a user up by id; editing profile fields; changing
 * a do-not-disturb setting; and paging the diamond flow. Each returns an RxJava Observable of a
 * PeriBaseBean that runs when subscribed.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriLoginParams;
import com.lorsalin.pusa.base.model.http.PeriUserInfoParams;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;
import com.lorsalin.pusa.base.model.user.PeriDiamondFirstRecharge;
import com.lorsalin.pusa.base.model.user.PeriDiamondFlowResult;
import com.lorsalin.pusa.base.model.user.PeriUserExtraBean;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoApi {

    @GET("/pusa/peri/user-info/basic")
    Observable<PeriBaseBean<PeriUserInfo>> loadBasicInfo();

    @GET("/pusa/peri/user-info/search")
    Observable<PeriBaseBean<PeriUserInfo>> searchUserInfo(@Query("targetUid") Long targetUid);

    @GET("/pusa/peri/common/diamond-first-buying")
    Observable<PeriBaseBean<PeriDiamondFirstRecharge>> loadDiamondFirstBuying();

    @GET("/pusa/peri/user-info/extra")
    Observable<PeriBaseBean<PeriUserExtraBean>> loadExtraInfo();

    @POST("/pusa/peri/login")
    Observable<PeriBaseBean<PeriAuthToken>> login(@Body PeriLoginParams params);

    @POST("/pusa/peri/user-info/edit")
    Observable<PeriBaseBean<Boolean>> editUserInfo(@Body PeriUserInfoParams params);

    /**
     * Sits under the call path though declared here, and type and status are passed through
     * unchecked, with a null for either left out of the query.
     */
    @GET("/pusa/peri/call/change-dontdisturb")
    Observable<PeriBaseBean<Boolean>> changeDontDisturb(@Query("type") Integer type, @Query("status") Integer status);

    @GET("/pusa/peri/user-info/diamond-flow")
    Observable<PeriBaseBean<PeriDiamondFlowResult>> loadDiamondFlow(@Query("pageId") Long pageId, @Query("pageSize") Integer pageSize);

}
