package com.lorsalin.pusa.base.model.user;

/**
 * One page of diamond balance changes (UserInfoApi.loadDiamondFlow).
 */
public class PeriDiamondFlowResult {
}
