/*
 * Timer task that sends an empty message with what set to 1 to the service's handler on each tick.
 * The location request then runs on the handler's looper rather than on the timer thread.
 */
package com.dormevio.zhiyue.android.service;

import java.util.TimerTask;

class LocationTimerTask extends TimerTask {

    final LocationService locationService;

    LocationTimerTask(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void run() {
        locationService.handler.sendEmptyMessage(1);
    }
}
