/*
 * Stores swiped track 2 data in PbocActivity on the UI thread and resets retryCount, emvData and
 * emvJson, so no chip-read JSON stays next to the new track.
 */
package com.quarevel.pay.acty;

class SetTrackDataRunnable implements Runnable {
    final String data;
    final PbocActivity outer;

    SetTrackDataRunnable(PbocActivity pbocactivity, String str) {
        this.outer = pbocactivity;
        this.data = str;
    }

    @Override
    public void run() {
        this.outer.track2Data = this.data;
        this.outer.retryCount = 0;
        this.outer.emvData = "";
        this.outer.emvJson = "";
    }
}
