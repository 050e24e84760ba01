/*
 * Declares two Retrofit endpoints: one loads the user's decoration result, and the other sets the
 * avatar frame by id and returns a Boolean in PeriBaseBean.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.other.PeriUserDecorationResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DecorationApi {
    @GET("/pusa/peri/common/load-user-decoration")
    Observable<PeriBaseBean<PeriUserDecorationResult>> loadUserDecoration();

    @GET("/pusa/peri/common/update-user-decoration")
    Observable<PeriBaseBean<Boolean>> updateUserDecoration(@Query("avatarFrameId") String avatarFrameId);
}
