package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriLoginParams;
import com.lorsalin.pusa.base.model.http.PeriUserInfoParams;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;
import com.lorsalin.pusa.base.model.user.PeriDiamondFirstRecharge;
import com.lorsalin.pusa.base.model.user.PeriDiamondFlowResult;
import com.lorsalin.pusa.base.model.user.PeriUserExtraBean;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import p.b0.o_2;
import p.b0.t;

public interface UserInfoApi {

    @p.b0.f_2("/pusa/peri/user-info/basic")
    h.b.f_2<PeriBaseBean<PeriUserInfo>> loadBasicInfo();

    @p.b0.f_2("/pusa/peri/user-info/search")
    h.b.f_2<PeriBaseBean<PeriUserInfo>> searchUserInfo(@t("targetUid") Long targetUid);

    @p.b0.f_2("/pusa/peri/common/diamond-first-buying")
    h.b.f_2<PeriBaseBean<PeriDiamondFirstRecharge>> loadDiamondFirstBuying();

    @p.b0.f_2("/pusa/peri/user-info/extra")
    h.b.f_2<PeriBaseBean<PeriUserExtraBean>> loadExtraInfo();

    /**
     * login returns a PeriAuthToken. Like edit, it sends a whole object rather than named values.
     */
    @o_2("/pusa/peri/login")
    h.b.f_2<PeriBaseBean<PeriAuthToken>> login(@p.b0.a PeriLoginParams params);

    @o_2("/pusa/peri/user-info/edit")
    h.b.f_2<PeriBaseBean<Boolean>> editUserInfo(@p.b0.a PeriUserInfoParams params);

    /**
     * The path sits under /call even though it lives in the user API. type and status are boxed
     * and may be null.
     */
    @p.b0.f_2("/pusa/peri/call/change-dontdisturb")
    h.b.f_2<PeriBaseBean<Boolean>> changeDontDisturb(@t("type") Integer type, @t("status") Integer status);

    /**
     * Diamond flow is paged by pageId and pageSize, the same way call records are.
     */
    @p.b0.f_2("/pusa/peri/user-info/diamond-flow")
    h.b.f_2<PeriBaseBean<PeriDiamondFlowResult>> loadDiamondFlow(@t("pageId") Long pageId, @t("pageSize") Integer pageSize);

}
