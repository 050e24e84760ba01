package com.lorsalin.pusa.base.model.common;

/**
 * One question and answer of the help page (CommonApi.loadQuestionAnswer).
 */
public class PeriQuestionAnswerVo {
}
