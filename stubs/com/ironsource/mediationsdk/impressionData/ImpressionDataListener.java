package com.ironsource.mediationsdk.impressionData;

/** Stand-in for the ironSource ad SDK: told of each ad shown. */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
