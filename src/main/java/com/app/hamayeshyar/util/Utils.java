/*
 * Holds static helpers shared across screens. They cover screen size and dp-to-pixel math from the
 * system display metrics, and image loader options that send the stored access token as an
 * authorization header. They also create the app's folders on external storage and show error and
 * success dialogs in a fragment activity.
 */
package com.app.hamayeshyar.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.app.hamayeshyar.dialog.ErrorsDialog;
import com.app.hamayeshyar.dialog.SuccessDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    public static String appName = "همایشیار";
    public interface DialogListener{
        void onCloseSuccess();
        void onCloseError();
    }
    
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    
    public static DisplayImageOptions loaderOptions(Context mContext, int roundSize, boolean cacheORnot) {
        Map<String,String> tokenHeaders = new HashMap<>();
        // The token is read from Pref on every call, so images are requested with whatever token
        // was last saved, or an empty value if none was saved.
        tokenHeaders.put("authorization", Pref.Instance(mContext).getAccessToken());

        return new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(roundSize))
                .extraForDownloader(tokenHeaders).cacheOnDisk(cacheORnot)
                .build();
    }
    
    public static void MakeMainDIR(String foldername) {
        File mainDir = new File(Environment.getExternalStorageDirectory(),
                "Hamayeshyar");
        File targerDIR = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Hamayeshyar/" + foldername);
        
        if (!mainDir.exists()) {
            // mkdirs creates the base folder with any missing parents, and it has to run before
            // the mkdir below, which creates only the last path element. Failures are logged and
            // otherwise ignored.
            if (!mainDir.mkdirs()) {
                Log.d("App", "failed to create directory");
            }
        }
        if (!targerDIR.exists()) {
            if (!targerDIR.mkdir()) {
                Log.d("App", "failed to create directory");
            }
        }
    }
    
    public static void ShowErrorDialog(Context mContext, String title, String err) {
        ErrorsDialog mDialog;
        mDialog = new ErrorsDialog(mContext);
        Bundle b = new Bundle();
        b.putString("errTitle", title);
        b.putString("errMessage", err);
        mDialog.setArguments(b);
        // The context must be a FragmentActivity because its fragment manager shows the dialog,
        // and any other context type fails this cast.
        mDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                "ServerErrDialog");
    }

    public static void ShowSuccessDialog(Context mContext, String title, String err)  {
        SuccessDialog mDialog;
        mDialog = new SuccessDialog(mContext);
        Bundle b = new Bundle();
        b.putString("okTitle", title);
        b.putString("okMessage", err);
        mDialog.setArguments(b);
        mDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                "ServerOkDialog");
    }
    
    public static float convertDpToPx(float dp) {
        // Density is pixels per dp for the whole device, so at density 2.0 a 16 dp value becomes
        // 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

}
