package com.ironsource.mediationsdk.impressionData;

/** Stand-in for the ironSource ad SDK's record of a shown ad; it carries no data here. */
public class ImpressionData {
}
