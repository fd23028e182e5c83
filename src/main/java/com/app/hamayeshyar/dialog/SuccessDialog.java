/*
 * A dialog fragment that shows a success title and message from its arguments and reports when it
 * is dismissed. The listener comes from the one-argument constructor, which requires it, and is
 * taken again from the host in onAttach. The argument keys are read when the view is built.
 */
package com.app.hamayeshyar.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.util.Utils;

/**
 * Success popup, the twin of ErrorsDialog: arguments "okTitle" (empty keeps the layout's title) and
 * "okMessage"; every dismissal tells the host's Utils.DialogListener.onCloseSuccess.
 */
public class SuccessDialog extends DialogFragment {

    private Utils.DialogListener dialogListener;

    /**
     * The framework uses the empty constructor to rebuild the fragment; in that case the listener
     * comes only from onAttach.
     */
    public SuccessDialog() {
    }

    public SuccessDialog(Context context) {
        if (context instanceof Utils.DialogListener) {
            this.dialogListener = (Utils.DialogListener) context;
        } else {
            throw new RuntimeException(context.toString() + "must implement");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A rebuilt dialog reports to the new host.
        if (context instanceof Utils.DialogListener)
            dialogListener = (Utils.DialogListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_success, null);
        // The transparent background means only the inflated layout is drawn, without the default
        // window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView okTitle = view.findViewById(R.id.okTitle);
        // The "okTitle" argument must be present, because a missing key gives null and calling
        // isEmpty on null throws.
        if (!(getArguments().getString("okTitle").isEmpty())) {
            okTitle.setText(getArguments().getString("okTitle"));
        }
        ((TextView) view.findViewById(R.id.okMessage)).setText(getArguments().getString("okMessage"));
        view.findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, whether from the OK button or any other way the dialog is
        // closed.
        dialogListener.onCloseSuccess();
    }
}
