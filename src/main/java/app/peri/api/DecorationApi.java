package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.other.PeriUserDecorationResult;

import p.b0.t;

public interface DecorationApi {
    @p.b0.f_2("/pusa/peri/common/load-user-decoration")
    h.b.f_2<PeriBaseBean<PeriUserDecorationResult>> loadUserDecoration();

    /**
     * avatarFrameId is a String here, while the other ids in these APIs are Longs.
     */
    @p.b0.f_2("/pusa/peri/common/update-user-decoration")
    h.b.f_2<PeriBaseBean<Boolean>> updateUserDecoration(@t("avatarFrameId") String avatarFrameId);
}
