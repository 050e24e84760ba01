package com.lorsalin.pusa.base.model.user;

/**
 * A user's album (UserShowApi.loadUserAlbum).
 */
public class PeriUserAlbumBean {
}
