/*
 * Static helpers that pass the region list's view-model values on to RecommendFragment and ignore
 * nulls, so an unset value leaves the fragment as it is.
 */
package app.peri.util.ui;

import app.home.recommend.RecommendFragment;

/**
 * Applies the view-model events of the region list to its fragment.
 */
public final class EventHandler {

    private EventHandler() {
    }

    public static void handleMode(RecommendFragment fragment, Integer mode) {
        if (mode != null) {
            fragment.setMode(mode);
        }
    }

    /**
     * A new region replaces the list: the fragment reloads from the first page.
     */
    public static void handleTypeId(RecommendFragment fragment, String typeId) {
        if (typeId == null) {
            return;
        }
        // Set before refreshPage, so the reload uses the new region.
        fragment.setTypeId(typeId);
        fragment.refreshPage();
    }
}
