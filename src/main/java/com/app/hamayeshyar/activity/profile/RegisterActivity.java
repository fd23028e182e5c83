package com.app.hamayeshyar.activity.profile;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.fragment.PhoneFragment;
import com.app.hamayeshyar.util.Utils;

/**
 * Sign-in by SMS: PhoneFragment asks for the phone, then ConfirmSMSFragment (opened through
 * OpenFragment) for the code sent to it. The drawer stays closed until the user is signed in.
 */
public class RegisterActivity extends BaseActivity implements Utils.DialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register);
        findViewById(R.id.action_navigation).setVisibility(View.GONE);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.placeholder, new PhoneFragment()).commit();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {

    }
}
