/*
 * Shows the stored phone, name and e-mail, loads the account stats and saves edits through one
 * ProfileApi that reports back to this activity. onCreate fills the fields from Pref, starts the
 * spinner and calls Fetch, and fetchAccount fills the stats and stops it. getResult either stores
 * the edit and moves a just-registered user on, or shows a dialog.
 */
package com.app.hamayeshyar.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.api.profile.ProfileApi;
import com.app.hamayeshyar.model.profile.Stats;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

/**
 * The user's account: phone, name and e-mail (editable) and the stats the server counts. A user who
 * has just registered goes on to the event lists once name and e-mail are saved.
 */
public class AccountActivity extends BaseActivity implements ProfileApi.Listener, Utils.DialogListener {

    /**
     * getResult reads the edit fields again, so Pref gets their text when the reply arrives, not
     * when Save was pressed.
     */
    EditText edtName, edtMail;
    TextView txtStats;
    ProfileApi profileApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        edtName = findViewById(R.id.edtName);
        edtMail = findViewById(R.id.edtMail);
        txtStats = findViewById(R.id.txtStats);
        ((TextView) findViewById(R.id.txtPhone)).setText(FormatHelper.toPersianNumber(Pref.Instance(this).getActivePhone()));
        edtName.setText(Pref.Instance(this).getUsersName());
        edtMail.setText(Pref.Instance(this).getUsersMail());

        profileApi = new ProfileApi(this);
        // Both fields are sent as typed, empty text included; nothing is checked here first.
        findViewById(R.id.btnSave).setOnClickListener(v -> profileApi.Edit(edtName.getText().toString(), edtMail.getText().toString()));
        StartLoading();
        profileApi.Fetch();
    }

    @Override
    public void fetchAccount(Stats stats) {
        StopLoading();
        // The four counts fill accountStats in this order, and the whole string is then put in
        // Persian digits.
        txtStats.setText(FormatHelper.toPersianNumber(getString(R.string.accountStats, stats.getSympos(),
                stats.getQuestions(), stats.getSuggestions(), stats.getReserves())));
    }

    @Override
    public void getResult(String result) {
        if (result.equals(Vars.RESULT.OK)) {
            // Edit does not store what it sent, so the saved values are kept here.
            Pref.Instance(this).setUsersName(edtName.getText().toString());
            Pref.Instance(this).setUsersMail(edtMail.getText().toString());
            // Setting LoginType to Login first sends later saves to the dialog branch; finish
            // keeps Back from returning here.
            if (Vars.LoginType.equals(Vars.loginType.Register)) {
                Vars.LoginType = Vars.loginType.Login;
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else
                Utils.ShowSuccessDialog(this, "", getString(R.string.editSaved));
        } else
            Utils.ShowErrorDialog(this, "", getString(R.string.editCanceled));
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        // Stops a spinner left running by a failed request.
        StopLoading();
    }
}
