/*
 * Collects the phone number during registration and asks the server to send an activation code to
 * it. On first display it also fetches a Firebase messaging token if none is stored yet and saves
 * it in Pref. The result of the code request comes back through getResult(), which either opens
 * the SMS confirmation step in RegisterActivity or shows an error. The fragment assumes that
 * RegisterActivity is its host.
 */
package com.app.hamayeshyar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.api.profile.RegisterAccount;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.google.firebase.messaging.FirebaseMessaging;

public class PhoneFragment extends Fragment implements RegisterAccount.Listener {

    private static final String TAG = "##PhoneFragment";

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_phone, container, false);
        // Binding must happen before edtPhone or imageView is used below.
        ButterKnife.bind(this, view);
        // The token is requested only once; when the task fails nothing is stored, so the request
        // is made again the next time this view is created.
        if (!Pref.Instance(getActivity()).hasFirebaseToken())
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                Pref.Instance(getActivity()).setFirebaseToken(token);
            });
        // Sizes the image from the screen size; for example, on a 1080 by 1920 screen it becomes
        // 360 by 480 pixels.
        imageView.getLayoutParams().width = Utils.getScreenWidth() / 3;
        imageView.getLayoutParams().height = Utils.getScreenHeight() / 4;
        // Refills the number saved in Vars.TempPhone, so returning to this step keeps what was
        // typed before.
        if (!Vars.TempPhone.isEmpty())
            edtPhone.setText(Vars.TempPhone);
        return view;
    }

    @OnClick({R.id.btnNext})
    public void SendPhone() {
        String Phone = edtPhone.getText().toString();
        // Only a completely empty field is rejected; text made only of spaces is still sent.
        if (Phone.isEmpty()) {
            Utils.ShowErrorDialog((RegisterActivity)getContext(), getResources().getString(R.string.noEnoughInfo), getResources().getString(R.string.phoneRequired));
        } else {
            // The number is saved before the request so later steps can read it from
            // Vars.TempPhone.
            Vars.TempPhone = Phone;
            new RegisterAccount(this).sendActivisionCode(Phone);
        }
    }

    @Override
    public void getResult(String Result) {
        // Only "OK" and "ERROR" are handled; any other result leaves the screen as it is.
        switch (Result){
            case "OK":
                ((RegisterActivity)getActivity()).OpenFragment(new ConfirmSMSFragment());
                break;
            case "ERROR":
                Utils.ShowErrorDialog((RegisterActivity)getActivity(), "", getResources().getString(R.string.loadingError));
                break;
        }
    }
}
