package com.quarevel.pay.acty;

class ClearTrackDataRunnable implements Runnable {
    final IllegalPayActy activity;
    final String trackData;

    ClearTrackDataRunnable(IllegalPayActy activity, String trackData) {
        this.activity = activity;
        this.trackData = trackData;
    }

    public void run() {
        activity.track2Data2 = trackData;
        activity.encryType = 0;
        activity.track3Data = "";
        activity.icCardData = "";
    }
}
