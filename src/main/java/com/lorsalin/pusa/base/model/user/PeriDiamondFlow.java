/*
 * cateMap is public, static and mutable, so one mapping is shared by all instances and stays null
 * until assigned.
 */
package com.lorsalin.pusa.base.model.user;

import java.util.Map;

/**
 * A diamond balance change. cateMap maps a category key to its display text, loaded once from
 * resources.
 */
public class PeriDiamondFlow {

    public static Map<String, String> cateMap;
}
