package com.app.hamayeshyar.dialog;

import android.content.Context;
import android.content.Intent;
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
import com.app.hamayeshyar.api.user_symposium.FoodApi;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.receiver.FoodDeliveryConfirmation;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a delivery request with Vars.TempID as "sympoid" and the typed code as "target". It
 * implements FoodApi.MyInterface only to serve as FoodApi's callback: an accepted request posts
 * the food-delivery question for the reservation the server names.
 */
public class FoodDeliveryDialog extends DialogFragment implements FoodApi.MyInterface {

    public static String TAG = "##FoodDeliveryDialog";
    private static FoodDeliveryDialog instance;

    /**
     * One shared dialog, created on the first call and reused by every caller until it is
     * destroyed.
     */
    public static FoodDeliveryDialog Instance() {
        if (instance == null) {
            instance = new FoodDeliveryDialog();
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
    String reservedId;
    // Kept from Submit: the answer arrives after the dialog has closed.
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_food_delivery, null);
        ButterKnife.bind(this, view);

        // White background with a 10 dp corner radius, drawn behind the form.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(getResources().getColor(R.color.white));
        gradient.setCornerRadius(Utils.convertDpToPx(10.0f));
        imgBack.setBackground(gradient);

        // Guarded because getDialog() and its window can be null, for example when the fragment is
        // not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Sizes the background to 83% of the screen width and 40% of its height. Multiplying
        // before dividing keeps integer precision: a 1080 px width gives 896, not 830.
        imgBack.getLayoutParams().width = (Utils.getScreenWidth() * 83) / 100;
        imgBack.getLayoutParams().height = (Utils.getScreenHeight() * 40) / 100;

        return view;
    }

    @OnClick(R.id.btnSend)
    public void Submit() {
        String sympoCode = edtSympoCode.getText().toString();
        // An empty code does nothing, and the dialog stays open.
        if (!sympoCode.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sympoid", Vars.TempID);
                jsonObject.put("target", sympoCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            context = getContext();
            new FoodApi(this, context).deliveryRequest(jsonObject);

            // Closes as soon as the request is started, without waiting for onDeliveryRequest.
            dismiss();
        }
    }

    /**
     * Required by FoodApi.MyInterface. Only onDeliveryRequest acts on the request's result.
     */
    @Override
    public void Food(List<FoodMenu> foodMenus) {

    }

    @Override
    public void onInvoiceCreated(String url) {

    }

    @Override
    public void onDeliveryRequest(boolean success, String id) {
        if (success)
            context.sendBroadcast(new Intent(context, FoodDeliveryConfirmation.class)
                    .putExtra("reserveId", id).putExtra("sympoid", Vars.TempID));

    }

    @Override
    public void onDeliveryDelay(boolean delay, String id) {

    }
}
