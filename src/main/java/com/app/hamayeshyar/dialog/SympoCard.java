/*
 * A dialog that builds its content from the static event model when its view is created, so that
 * model must be set first; nothing is passed through arguments.
 */
package com.app.hamayeshyar.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.SympoModel;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The event card of a joined user: the event in Vars.tempSympo (set when its details are shown)
 * and the ticket QR, loaded with the access token like the other images.
 */
public class SympoCard extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sympo_card, null);
        // Vars.tempSympo must not be null here, because its getters are called straight away.
        SympoModel sympo = Vars.tempSympo;
        ((TextView) view.findViewById(R.id.txtTitle)).setText(sympo.getTitle());
        ((TextView) view.findViewById(R.id.txtDescription)).setText(FormatHelper.toPersianNumber(sympo.getDate())
                + "\n" + sympo.getCity() + (sympo.Address != null ? " - " + sympo.Address : ""));

        // The shared image loader is configured the same way as in the adapters, so the QR request
        // goes through AuthDownloader.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(new ImageLoaderConfiguration.Builder(getContext()).imageDownloader(new AuthDownloader(getContext())).build());
        // Vars.qrURL builds the QR address from the event id. The Utils options here are 0 and
        // false, unlike the 8 and true used for list images.
        imageLoader.displayImage(Vars.qrURL(sympo.getID()), (ImageView) view.findViewById(R.id.image),
                Utils.loaderOptions(getContext(), 0, false));
        return view;
    }
}
