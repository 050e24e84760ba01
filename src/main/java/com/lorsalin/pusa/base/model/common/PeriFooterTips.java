package com.lorsalin.pusa.base.model.common;

/**
 * List marker for the footer row shown when no further page exists.
 */
public class PeriFooterTips {
}
