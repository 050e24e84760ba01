package com.lorsalin.pusa.base.model.user;

/**
 * Recommended anchors (UserShowApi.loadRecommendAnchors).
 */
public class PeriRecomdAnchorVo {
}
