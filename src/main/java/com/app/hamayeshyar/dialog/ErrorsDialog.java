/*
 * Shows an error title and message from the arguments "errTitle" and "errMessage" on a transparent
 * window. Whenever the dialog is dismissed, it tells the host through
 * Utils.DialogListener.onCloseError. The listener comes from the context given to the constructor,
 * or from the host when the fragment is attached or rebuilt, and onDismiss relies on one of these
 * having set it.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.util.Utils;

public class ErrorsDialog extends DialogFragment {

    public static String TAG = "##ErrorDialog";

    @BindView(R.id.errorTitle)
    TextView errorTitle;
    @BindView(R.id.errorMessage)
    TextView errorMessage;
    @BindView(R.id.closeButton)
    Button closeButton;
    @BindView(R.id.mainCard)
    ConstraintLayout mainCard;

    /**
     * Receives onCloseError on each dismissal. It is set by the Context constructor or by
     * onAttach.
     */
    private Utils.DialogListener dialogListener;

    /**
     * Used by the fragment manager when it rebuilds the dialog, for example on rotation; the
     * listener then comes from onAttach.
     */
    public ErrorsDialog() {
    }

    /**
     * A context that does not implement Utils.DialogListener throws here, at construction.
     */
    public ErrorsDialog(Context context) {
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
        // The style must be set in onCreate, before the dialog window is built. STYLE_NO_TITLE
        // removes the window's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_errors, null);
        ButterKnife.bind(this, view);

        // A transparent window background lets the layout's own card shape show with nothing drawn
        // behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The arguments must be set and hold "errTitle". An empty title keeps the title from the
        // layout, while the message is always set.
        if (!(getArguments().getString("errTitle").isEmpty())) {
            errorTitle.setText(getArguments().getString("errTitle"));
        }
        errorMessage.setText(getArguments().getString("errMessage"));

        closeButton.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on any dismissal, whether from the close button or from cancelling, so the
        // host hears of every close.
        dialogListener.onCloseError();
    }
}
