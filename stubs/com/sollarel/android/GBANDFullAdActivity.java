// Stand-in for the com.sollarel.android full-screen ad SDK: the activity that shows the cached ad;
// its close (the button or the back key) reports to the listener given with the ad.
package com.sollarel.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class GBANDFullAdActivity extends Activity {
    private static String ad;
    private static FullAdCloseListener listener;

    /** Hands over the ad to show and its listener before the activity starts. */
    public static void setAd(String fullAd, FullAdCloseListener adListener) {
        ad = fullAd;
        listener = adListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText(ad + " (close)");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(close);
        Log.i("GBAND", "full ad shown " + ad);
    }

    @Override
    public void finish() {
        super.finish();
        listener.onClose();
    }
}
