/*
 * Read-only result holding a list of frame ids and one current id, both null when absent. Nothing
 * here requires the current id to be in the list.
 */
package com.lorsalin.pusa.base.model.other;

import java.util.List;

/**
 * The user's decorations (DecorationApi.loadUserDecoration): the avatar frames offered and the
 * one in use.
 */
public class PeriUserDecorationResult {

    private List<String> avatarFrameIds;

    private String avatarFrameId;

    public List<String> getAvatarFrameIds() {
        return avatarFrameIds;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }
}
