/*
 * Retrofit interface whose methods each build one GET request and return an RxJava Observable of
 * the server's wrapped reply; nothing is sent until a caller subscribes.
 */
package app.discover.core.main.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.other.PeriDiscoverResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Discover feeds: the list of all users, one user's feeds, like and delete. Paging is by cursor,
 * the id after which the next page starts (0 for the first page).
 */
public interface DiscoverService {

    /**
     * Retrofit drops a null query value from the URL, so any of these arguments may be passed as
     * null.
     */
    @GET("/pusa/peri/discover/list")
    Observable<PeriBaseBean<PeriDiscoverResult>> listFeeds(@Query("feedType") Integer feedType, @Query("cursor") Long cursor, @Query("pageSize") Integer pageSize);

    /**
     * Same paging and reply type as listFeeds, for one uid.
     */
    @GET("/pusa/peri/discover/user-feeds")
    Observable<PeriBaseBean<PeriDiscoverResult>> fetchFeeds(@Query("uid") Long uid, @Query("cursor") Long cursor, @Query("pageSize") Integer pageSize);

    @GET("/pusa/peri/discover/like")
    Observable<PeriBaseBean<Boolean>> likeFeed(@Query("feedId") Long feedId);

    @GET("/pusa/peri/discover/delete")
    Observable<PeriBaseBean<Boolean>> deleteFeed(@Query("feedId") Long feedId);
}
