/*
 * Serialises a PeriMockVideoMsg to a JSON string through the shared JsonUtil; the singleton holds
 * no state, so each result depends only on the message passed in.
 */
package app.lib.peri.base.util;

import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;

import app.generated.util.JsonUtil;

/**
 * Builds the route extra of the mock incoming-call screen: the message as JSON, which the screen
 * reads back as PeriMockVideoMsg.
 */
public class MockVideoBuilder {

    private static final MockVideoBuilder INSTANCE = new MockVideoBuilder();

    public static MockVideoBuilder getInstance() {
        return INSTANCE;
    }

    public String buildMessage(PeriMockVideoMsg message) {
        return JsonUtil.getInstance().toJson(message);
    }
}
