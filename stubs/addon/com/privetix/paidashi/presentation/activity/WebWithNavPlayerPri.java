package com.privetix.paidashi.presentation.activity;

import com.privetix.addonsdk.AddonActivity;

/**
 * Part of the add-on stand-in (see com.privetix.addonsdk.Dispatcher): the add-on's web page, which
 * the host's hostWebviewListener opens in a container activity. Like AddonActivity it hands its
 * calls back to the container; it shows the url it is given.
 */
public class WebWithNavPlayerPri extends AddonActivity {
    @Override
    protected String shownExtra() {
        return "url";
    }
}
