// Stand-in for the Adjust SDK's AdjustAttribution: the network an install is attributed to.
package com.adjust.sdk;

public class AdjustAttribution {

    public String network;

    public AdjustAttribution(String network) {
        this.network = network;
    }
}
