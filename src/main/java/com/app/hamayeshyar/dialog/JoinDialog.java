/*
 * Asks for a symposium code and passes it to Symposium.join, closing once a non-empty code is
 * sent. The white rounded box is drawn in code on imgBack and sized to 83% of the screen width and
 * 40% of its height, with a transparent window behind it. Callers reuse the one instance from
 * Instance() until it is destroyed.
 */
package com.app.hamayeshyar.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.user_activity.Symposium;
import com.app.hamayeshyar.util.Utils;

public class JoinDialog extends DialogFragment {

    public static String TAG = "##JoinDialog";
    private static JoinDialog instance;

    /**
     * One shared dialog, created on the first call and reused by every caller until it is
     * destroyed.
     */
    public static JoinDialog Instance() {
        if (instance == null) {
            instance = new JoinDialog();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed dialog leaves the shared slot, so it no longer holds its views and host.
        if (instance == this)
            instance = null;
    }

    @BindView(R.id.edtSympoCode)
    EditText edtSympoCode;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog window exists, so that the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_join, null);
        ButterKnife.bind(this, view);

        // A white background with a 10 dp corner radius, converted to pixels because
        // GradientDrawable takes pixels.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(getResources().getColor(R.color.white));
        gradient.setCornerRadius(Utils.convertDpToPx(10.0f));
        imgBack.setBackground(gradient);

        // getDialog() is null when the fragment is shown without a dialog, so the window is
        // touched only when it is present.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Integer percentages, truncated: a 1080 by 1920 screen gives 1080*83/100 = 896 wide and
        // 1920*40/100 = 768 high.
        imgBack.getLayoutParams().width = (Utils.getScreenWidth() * 83) / 100;
        imgBack.getLayoutParams().height = (Utils.getScreenHeight() * 40) / 100;

        return view;
    }

    @OnClick(R.id.btnSend)
    public void Join() {
        String sympoCode = edtSympoCode.getText().toString();
        // An empty code leaves the dialog open and sends nothing.
        if (!sympoCode.equals("")) {
            new Symposium(getContext()).join(sympoCode);
            dismiss();
        }
    }


}
