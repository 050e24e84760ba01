package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.home.PeriUserShowResult;
import com.lorsalin.pusa.base.model.user.PeriBlackListResult;
import com.lorsalin.pusa.base.model.user.PeriRecomdAnchorVo;
import com.lorsalin.pusa.base.model.user.PeriUserAlbumBean;
import com.lorsalin.pusa.base.model.user.PeriUserDetailBean;

import p.b0.t;

/**
 * Profile, album, follow, black-list and anchor listing endpoints.
 */
public interface UserShowApi {

    @p.b0.f_2("/pusa/peri/user-show/detail/main")
    h.b.f_2<PeriBaseBean<PeriUserDetailBean>> loadUserDetail(@t("viewedId") Long viewedId, @t("country") String country);

    /**
     * The album is paged by pageId and pageSize for one viewedId.
     */
    @p.b0.f_2("/pusa/peri/user-show/detail/album")
    h.b.f_2<PeriBaseBean<PeriUserAlbumBean>> loadUserAlbum(@t("viewedId") Long viewedId, @t("pageId") Long pageId, @t("pageSize") Integer pageSize);

    /**
     * Follow and black-list updates both pair a target uid with an Integer type.
     */
    @p.b0.f_2("/pusa/peri/user-show/detail/follow")
    h.b.f_2<PeriBaseBean<Boolean>> followUser(@t("followUid") Long followUid, @t("type") Integer type);

    @p.b0.f_2("/pusa/peri/common/user-follow")
    h.b.f_2<PeriBaseBean<PeriUserShowResult>> loadUserFollow(@t("pageId") Long pageId, @t("pageSize") Integer pageSize);

    @p.b0.f_2("/pusa/peri/app/update-black-list")
    h.b.f_2<PeriBaseBean<Boolean>> updateBlackList(@t("targetUid") Long targetUid, @t("type") Integer type);

    /**
     * Returns an Integer, not a Boolean like the other follow calls.
     */
    @p.b0.f_2("/pusa/peri/user-info/check-follow")
    h.b.f_2<PeriBaseBean<Integer>> checkFollow(@t("followUid") Long followUid);

    /**
     * This list is paged by pageNo, while album and follow lists use pageId. Keep each name as it
     * is written here.
     */
    @p.b0.f_2("/pusa/peri/common/user-anchor")
    h.b.f_2<PeriBaseBean<PeriUserShowResult>> loadUserAnchor(@t("region") String region, @t("pageNo") Integer pageNo,
            @t("pageSize") Integer pageSize);

    @p.b0.f_2("/pusa/peri/app/load-black-list")
    h.b.f_2<PeriBaseBean<PeriBlackListResult>> loadBlackList();

    @p.b0.f_2("/pusa/peri/common/recommend-anchors")
    h.b.f_2<PeriBaseBean<PeriRecomdAnchorVo>> loadRecommendAnchors();
}
