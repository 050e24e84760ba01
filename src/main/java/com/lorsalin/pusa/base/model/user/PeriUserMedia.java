package com.lorsalin.pusa.base.model.user;

/**
 * One photo or video of a user show (PeriUserShow.media).
 */
public class PeriUserMedia {
}
