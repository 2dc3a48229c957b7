package com.tallalia.rfid.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tallalia.rfid.utils.AppSetting;

/**
 * Keep-alive alarm of the tracking services: each service schedules "arui.alarm.action" five
 * minutes after it starts, and this receiver starts again the tracking that is still running
 * (a patrol route while ROUTEID is set, a curing task while CURINGID is set), as the login does.
 */
public class Alarmreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if ("arui.alarm.action".equals(intent.getAction())) {
            Log.i("Alarmreceiver", "keep-alive alarm");
            // The two ids are checked separately, so one alarm can restart both services; an empty
            // id leaves its service alone.
            if (AppSetting.getAppSetting(context).ROUTEID.get().length() > 0) {
                context.startService(new Intent(context, InspectService.class));
            }
            if (AppSetting.getAppSetting(context).CURINGID.get().length() > 0) {
                context.startService(new Intent(context, CuringService.class));
            }
        }
    }
}
