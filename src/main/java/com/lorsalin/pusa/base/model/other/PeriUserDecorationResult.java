package com.lorsalin.pusa.base.model.other;

/**
 * The user's decorations (DecorationApi.loadUserDecoration).
 */
public class PeriUserDecorationResult {
}
