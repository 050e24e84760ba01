package com.lorsalin.pusa.base.model.user;

/**
 * The first-recharge offer (UserInfoApi.loadDiamondFirstBuying).
 */
public class PeriDiamondFirstRecharge {
}
