/*
 * Holds IDs of integer resources under the prefix 0x7f0b; each field is the ID, not the integer
 * itself, which is read with Resources.getInteger(id).
 */
package com.zentatix.lib.privacy;

public final class R$integer {
    public static int abc_config_activityDefaultDur = 0x7f0b0000;
    public static int abc_config_activityShortDur = 0x7f0b0001;
    public static int cancel_button_image_alpha = 0x7f0b0004;
    public static int config_tooltipAnimTime = 0x7f0b0005;
    public static int google_play_services_version = 0x7f0b0009;
    public static int status_bar_notification_info_maxnum = 0x7f0b0046;

    private R$integer() {
    }
}
