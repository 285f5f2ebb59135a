/*
 * Stores the given track 2 string on the activity and clears the other card fields: the encryption
 * mode goes to 0 and track 3 and IC data to empty.
 */
package com.quarevel.pay.acty;

class ResetTrackDataRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final String trackData;

    ResetTrackDataRunnable(WaterEleCoalPayActy activity, String trackData) {
        this.activity = activity;
        this.trackData = trackData;
    }

    public void run() {

        activity.track2Data3 = trackData;
        activity.encryptMode = 0;
        activity.track3Data = "";
        activity.icCardData = "";
    }
}
