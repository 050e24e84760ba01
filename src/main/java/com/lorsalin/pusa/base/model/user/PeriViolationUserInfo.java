/*
 * Record of one reported user's uid, stored under a long id.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * Stored uid of a user reported for a violation.
 */
public class PeriViolationUserInfo {

    String uid;

    long id;
}
