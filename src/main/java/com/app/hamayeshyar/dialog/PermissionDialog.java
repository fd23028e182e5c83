/*
 * Requests a set of runtime permissions with no layout of its own. It reports success to the host
 * through Callback or, if the host does not implement it, through a "Permission" broadcast with
 * result "OK". The permission names come from the "permissions" string-array argument, and
 * onCreate checks them at once using the Activity context stored in onAttach. When some are
 * missing it asks the system, and onRequestPermissionsResult reports success only if all were
 * granted, while a denial is only logged. Each path ends by dismissing the dialog.
 */
package com.app.hamayeshyar.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public class PermissionDialog extends DialogFragment {

    /**
     * The host from onAttach. It is cast to Activity for the permission checks and used to send
     * the broadcast.
     */
    Context context;
    public static String TAG = "##PermissionDialog";
    /**
     * Sent with the request and passed on to Callback.onPermissionsGranted.
     */
    public int REQUEST_CODE = 100;
    private static PermissionDialog instance;

    String permissions[];

    public static PermissionDialog Instance() {
        if (instance == null) {
            instance = new PermissionDialog();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed dialog leaves the shared slot, so it no longer holds its host.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so context is already set here. Without arguments, no
        // check is made at all.
        if (getArguments() != null) {
            permissions = getArguments().getStringArray("permissions");
            checkPermission();
        }
    }

    private void checkPermission() {

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when every
        // permission is granted. For example, one denied out of three gives -1.
        int permissionCheck = 0;
        boolean showRequestPermission = false;

        for (String permission : permissions) {

            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(
                    (Activity) context, permission);
            Log.d(TAG, "permissionCheck:" + permissionCheck);

            // The private shouldShowRequestPermissionRationale below returns false, so this flag
            // stays false and the branches below make the same request.
            if (showRequestPermission || shouldShowRequestPermissionRationale(
                    (Activity) context, permission))
                showRequestPermission = true;
            else
                showRequestPermission = false;
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (showRequestPermission) {
                Log.d(TAG, "showRequestPermission:" + showRequestPermission);
                requestPermissions(
                        permissions,
                        REQUEST_CODE);

            } else {

                Log.d(TAG, "showRequestPermission:" + showRequestPermission);

                requestPermissions(
                        permissions,
                        REQUEST_CODE);

            }

        } else {
            //all permissions allowed
            dismiss();
            onPermissionsGranted(REQUEST_CODE);
        }

    }

    private void onPermissionsGranted(int requestCode) {
        // A host Callback takes precedence. Otherwise a broadcast with action "Permission" and
        // result "OK" goes out through the stored context.
        if (mCallback != null)
            mCallback.onPermissionsGranted(requestCode);
        else {
            Log.d(TAG, "mCallback = null");
            Intent intent = new Intent("Permission");
            intent.putExtra("result", "OK");
            context.sendBroadcast(intent);
        }
        dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        Log.d(TAG, "requestCode : " + requestCode);
        // Granted only when there are results and every one of them is a grant.
        int result = grantResults.length == 0 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        for (int grant : grantResults)
            if (grant != PackageManager.PERMISSION_GRANTED)
                result = PackageManager.PERMISSION_DENIED;
        // The request code from the system is passed on, so Callback sees the value sent with
        // requestPermissions.
        switch (result) {
            case PackageManager.PERMISSION_GRANTED:
                Log.d(TAG, "permission granted");
                onPermissionsGranted(requestCode);
                break;
            case PackageManager.PERMISSION_DENIED:
                Log.d(TAG, "permission not granted");
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        dismiss();

    }

    private boolean shouldShowRequestPermissionRationale(Activity context, String permission) {
        return false;
    }


    /**
     * Implemented by a host that wants to learn when every requested permission is granted. It is
     * picked up in onAttach and dropped in onDetach.
     */
    public interface Callback {
        void onPermissionsGranted(int requestCode);
    }

    private Callback mCallback;

}
