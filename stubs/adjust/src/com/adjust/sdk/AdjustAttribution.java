// Stand-in for the Adjust SDK's AdjustAttribution (com.adjust.sdk:adjust-android, not served): the
// code only logs it, and no attribution comes without Adjust's servers.
package com.adjust.sdk;

public class AdjustAttribution {
}
