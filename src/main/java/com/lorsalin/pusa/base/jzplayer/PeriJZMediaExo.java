/*
 * Adds nothing to JZMediaSystem; removing or changing the single Jzvd-argument constructor would
 * break its reflective creation.
 */
package com.lorsalin.pusa.base.jzplayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the match preview plays with: the player's MediaPlayer engine. Jzvd creates it
 * by reflection through this constructor.
 */
public class PeriJZMediaExo extends JZMediaSystem {

    public PeriJZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
