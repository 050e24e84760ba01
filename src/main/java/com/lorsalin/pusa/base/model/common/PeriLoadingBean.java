package com.lorsalin.pusa.base.model.common;

/**
 * List marker for the loading row shown while a page loads.
 */
public class PeriLoadingBean {
}
