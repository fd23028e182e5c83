/*
 * Shows a title and a body text passed in the arguments under "title" and "text", inside a box
 * sized from the screen, with a button that closes it. Callers get the one shared instance from
 * Instance(), set its arguments and show it. onCreateView reads the arguments again each time the
 * view is built.
 */
package com.app.hamayeshyar.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.util.Utils;

public class DescriptionTextDialog extends DialogFragment {

    public static String TAG = "##JoinDialog";
    private static DescriptionTextDialog instance;

    /**
     * Returns one shared dialog, created on the first call and kept until it is destroyed. Every
     * caller until then gets the same fragment and so shares its arguments.
     */
    public static DescriptionTextDialog Instance() {
        if (instance == null) {
            instance = new DescriptionTextDialog();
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

    @BindView(R.id.closeDialog)
    Button closeDialog;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_description, null);
        ButterKnife.bind(this, view);

        // The box is the screen less 100 across and 200 down, applied as pixels: a 1080 by 1920
        // screen gives 980 by 1720.
        int screenWidth = Utils.getScreenWidth() - 100;
        int screenHeight = Utils.getScreenHeight() - 200;
        imgBack.getLayoutParams().width = screenWidth;
        imgBack.getLayoutParams().height = screenHeight;

        String title;
        String text;
        // With no arguments, both texts keep their layout values. A missing "title" also keeps the
        // layout's title. The text is set whenever arguments exist, so a missing "text" sets null,
        // which TextView shows as empty.
        if (getArguments() != null) {
            if (getArguments().getString("title") != null) {
                title = getArguments().getString("title");
                txtTitle.setText(title);
            }
            text = getArguments().getString("text");
            txtDescription.setText(text);
        }

        // This only dismisses. The later onDestroy is what frees the shared slot for the next
        // caller.
        closeDialog.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

}
