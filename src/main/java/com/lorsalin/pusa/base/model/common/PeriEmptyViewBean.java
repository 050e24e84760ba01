package com.lorsalin.pusa.base.model.common;

/**
 * List marker for the empty-state row (with a retry action).
 */
public class PeriEmptyViewBean {
}
