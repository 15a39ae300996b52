/*
 * Extends the Qt activity with helpers for showing toasts, launching other apps and bringing
 * itself to the front. showToast merges messages into one toast when calls come less than three
 * minutes apart, and posts it to the UI thread through the last constructed instance. The
 * lifecycle overrides only forward to the parent.
 */
package ru.quaralix.planter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.qtproject.qt5.android.bindings.QtActivity;

public class MainActivity extends QtActivity
{
    static List smToastList = new ArrayList();
    static Date smLastToastDate = null;
    /**
     * Set by the constructor and used by showToast, so showToast needs an instance to exist first.
     */
    private static MainActivity smInstance;
    public MainActivity()
    {
        smInstance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    // Messages arriving shortly after the previous toast are joined into one toast
    public static void showToast(String message, final boolean isLong)
    {
        if (smLastToastDate == null)
            smToastList.clear();
        else
        {
            long diff = new Date().getTime() - smLastToastDate.getTime();
            long seconds = diff / 1000;
            long minutes = seconds / 60;
            // Integer division means a gap of 179 s gives 2 and keeps the list, while 180 s gives
            // 3 and starts a fresh toast.
            if (minutes > 2)
                smToastList.clear();
        }

        smToastList.add(message);
        String msg = "";
        for (int i = 0; i < smToastList.size(); ++i)
            msg += smToastList.get(i) + (i != smToastList.size()-1?"\n\n":"");

        // A final copy is needed because the anonymous Runnable can only capture final locals, and
        // msg is reassigned.
        final String tmp = msg;
        smInstance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(smInstance, tmp, isLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
            }
        });

        // The window is measured from the previous call, not from when that toast disappeared.
        smLastToastDate = new Date();
    }

    public void startApp(String packageName)
    {
        if(packageName == null || packageName.isEmpty())
            return;

        try {
            // Any exception from the lookup or the launch is caught and ignored, so a bad name
            // does nothing.
            Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(i);
        }
        catch (Exception e) { }
    }

    public void showMe()
    {
        Intent myIntent = new Intent(this, MainActivity.class);
        // Reuses an existing instance, which gets onNewIntent, and finishes any activities above
        // it.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

}
