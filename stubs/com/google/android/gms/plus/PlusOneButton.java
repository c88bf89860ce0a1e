// Stand-in for the Google+ +1 button: a plain view that takes the URL it recommends.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class PlusOneButton extends View {
    public PlusOneButton(Context context) {
        super(context);
    }

    public void initialize(String url, int requestCode) {
        // Only logs; the real button draws itself.
        Log.d("PlusOne", "initialize " + url);
    }
}
