/*
 * Shows the phone number the code was sent to, sends the typed code through RegisterAccount, and
 * reacts in getResult, which RegisterAccount calls with a result string. Success opens the next
 * screen and closes the host. Known failure strings show an error dialog, and any other string is
 * ignored.
 */
package com.app.hamayeshyar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.profile.AccountActivity;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.api.profile.RegisterAccount;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

/**
 * Second sign-in step: the code sent to Vars.TempPhone. A known user goes on to the event lists, a
 * new one to the account screen to give name and e-mail.
 */
public class ConfirmSMSFragment extends Fragment implements RegisterAccount.Listener {

    private EditText edtCode;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_confirm_sms, container, false);
        ((TextView) view.findViewById(R.id.txtPhone)).setText(FormatHelper.toPersianNumber(Vars.TempPhone));
        edtCode = view.findViewById(R.id.edtCode);
        // The code is sent exactly as typed, with no empty or length check here.
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> new RegisterAccount(this).LoginWithSMS(edtCode.getText().toString()));
        return view;
    }

    @Override
    public void getResult(String Result) {
        // The host must be RegisterActivity, or this cast throws ClassCastException.
        RegisterActivity activity = (RegisterActivity) getActivity();
        switch (Result) {
            case "OK":
                // Vars.LoginType, set earlier in sign-in, decides the next screen: Register goes
                // to AccountActivity, and anything else goes to MainActivity.
                if (Vars.LoginType.equals(Vars.loginType.Register))
                    startActivity(new Intent(activity, AccountActivity.class));
                else
                    startActivity(new Intent(activity, MainActivity.class));
                // Finishing the host means pressing back on the next screen does not return to
                // code entry.
                activity.finish();
                break;
            case "WrongCode":
                Utils.ShowErrorDialog(activity, "", getResources().getString(R.string.wrongCode));
                break;
            case "Expired":
                Utils.ShowErrorDialog(activity, "", getResources().getString(R.string.expiredCode));
                break;
            case "ERROR":
                Utils.ShowErrorDialog(activity, "", getResources().getString(R.string.loadingError));
                break;
        }
    }
}
