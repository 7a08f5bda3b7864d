/*
 * Handles taps on MainActivity's category grid by reading and writing that activity's public
 * fields. On a connected device it updates the tapped category's counter row. It then, at most
 * once per three seconds, records the target and starts TestAdActivity for result 1000, which
 * MainActivity.onActivityResult turns into an openTargetScreen call. Offline taps post a
 * no-internet task instead.
 */
package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.listeners.NoInternetDialogHostTask;
import app.storage.RecyclerClickDetector;

import com.garverel.sonypaltips.Models.DBSocialMediaModel;

public class CategoryItemClickListener implements RecyclerClickDetector.ItemClickListener {
    public final MainActivity activity;

    public CategoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Stored first so openTargetScreen can find this category in categoryList when the result
        // comes back.
        activity.selectedPosition = position;
        try {
            if (activity.networkHelper.isConnected()) {
                DBSocialMediaModel model = activity.databaseHelper.getByCategoryName(activity.categoryList.get(position).getCategory_name());
                // Runs before the three-second check below, so a tap that opens nothing still
                // updates the row.
                activity.databaseHelper.incrementCounter(new DBSocialMediaModel(model.getId(),model.getAppid(),model.getCategory_name(),model.getCategory_icon(),model.getCounter(),model.getMostcounter(),model.getDatecounter()));
                Log.e("DBENTRIES", model.getId()+" "+ model.getAppid()+" "+
                        model.getCategory_name()+" "+ model.getCategory_icon()+" "+model.getCounter() );
                // Ignore repeated clicks within three seconds
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 3000) {
                    return;
                }
                // Example: last accepted tap at 10000 ms and a tap at 12500 gives 2500 < 3000, so
                // it returns; a tap at 13000 gives 3000 and proceeds.
                activity.lastClickTime = SystemClock.elapsedRealtime();
                activity.resultWhere = "listDetails";
                Intent intent = new Intent(activity, TestAdActivity.class);
                intent.putExtra("where", "listDetails");
                intent.putExtra("issplash", false);
                intent.putExtra("isexit", false);
                // Request code 1000 is what onActivityResult matches to route the returning result
                // to openTargetScreen.
                activity.startActivityForResult(intent, 1000);
            } else {
                // Posted to the current thread's looper to run after 10 ms; offline taps neither
                // update the counter nor launch anything.
                new Handler().postDelayed(new NoInternetDialogHostTask(this, position), 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
