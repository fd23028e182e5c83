/*
 * Lists speakers with a name, a speech-kind label and a rounded photo fetched through the
 * authenticated image loader, with a placeholder when there is no photo. Tapping a row opens an
 * AlertDialog sized to the screen, showing a larger photo, the skill, the speech kind, and
 * Instagram, LinkedIn and Twitter icons. Each icon opens its link when the speaker has one.
 * Otherwise LinkNotF shows a notice view for about two seconds. Links open through startInsta,
 * which tries the Instagram app first, or through startBrowser, which sends an ACTION_VIEW intent.
 */
package com.app.hamayeshyar.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.info.OratorsActivity;
import com.app.hamayeshyar.model.user_symposium.info.Orators;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter_Professor extends RecyclerView.Adapter<RecyclerAdapter_Professor.MyViewHolder> {

    private static String TAG = "##Adapter_Professor";
    private Context context;
    private List<Orators> orators;
    private LayoutInflater inflater;
    /**
     * onBindViewHolder, the row tap and the dialog's link listeners all use this field. The link
     * listeners read it at the moment an icon is clicked.
     */
    Orators orator;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public RecyclerAdapter_Professor(Context context, List<Orators> orators) {
        this.context = context;
        this.orators = orators;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //prepare the image loader with the authenticated downloader
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new AuthDownloader(context)).build(); //instantiate the downloader and set it to image loader.
        imageLoader.init(loaderConfiguration);

        //make values for authentication to image loader accessToken
        Map<String, String> auth = new HashMap<>();
        // The token is read once, so list images send the value from construction time. The corner
        // radius below is 4 density-independent pixels converted to pixels; for example, density
        // 2.75 gives Math.round(11.0) = 11 px.
        auth.put("authorization", Pref.Instance(context).getAccessToken()); //add 'accessToken' to image loader

        //prepare image settings, used to display or cache of image file
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(Math.round(4 * Resources.getSystem().getDisplayMetrics().density)))
                .extraForDownloader(auth) //pass auth values to the downloader
                .cacheOnDisk(false) //no disk cache for this layout
                .build();
    }

    @NonNull
    @Override
    public RecyclerAdapter_Professor.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.recycler_professor, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter_Professor.MyViewHolder holder, int position) {
        // Speech kinds outside "1".."4" show no kind. A null image shows the placeholder.
        orator = orators.get(position);
        holder.txtTitle.setText(orator.getName());
        //determine speech kind
        switch (orator.getSpeechKind()){
            case "1":
                holder.txtSkill.setText("سخنران اصلی");
                break;
            case "2":
                holder.txtSkill.setText("سخنران کلیدی");
                break;
            case "3":
                holder.txtSkill.setText("سخنران ثانویه");
                break;
            case "4":
                holder.txtSkill.setText("سخنران اختتامیه");
                break;
            default:
                // Rows are reused, so the label must be cleared here. Without this, a recycled row
                // would keep the previous speaker's kind.
                holder.txtSkill.setText("");
        }

        if (orator.getImage() != null)
            imageLoader.displayImage(Vars.storageURL + orator.getImage(), holder.imageView, options);
        else {
            // Cancelling first stops a still-running load for the row's previous speaker from
            // replacing the placeholder when it finishes.
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.bg_image);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return orators.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txtTitle, txtSkill;
        private ImageView imageView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSkill = itemView.findViewById(R.id.txtSkill);
            imageView = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(v -> {
                int position = this.getAdapterPosition();
                // -1 while the list is being updated
                if (position == RecyclerView.NO_POSITION)
                    return;
                orator = orators.get(position);

                //show orators details in an dialog window
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertDialog alertDialog = builder.create();
                View dialogView = View.inflate(context, R.layout.dialog_orators_details, null);

                /*set width and height of the dialog content*/
                View contentLayout = dialogView.findViewById(R.id.view2);
                // Example: a screen 1080 px wide and 2340 px high gives 1080*83/100 = 896 px wide
                // and 2340*60/100 = 1404 px high. Integer division drops any remainder.
                contentLayout.getLayoutParams().width = (Utils.getScreenWidth() * 83) / 100; //83% of screen width
                contentLayout.getLayoutParams().height = (Utils.getScreenHeight() * 60) / 100; //60% of screen height

                ImageView imageView = dialogView.findViewById(R.id.profs_image);
                TextView txtTitle = dialogView.findViewById(R.id.profTitle);
                TextView txtSkill = dialogView.findViewById(R.id.profSkill);
                ImageView instagram = dialogView.findViewById(R.id.instagram);
                ImageView twitter = dialogView.findViewById(R.id.twitter);
                ImageView linkedin = dialogView.findViewById(R.id.linkedin);
                TextView txtSpchKind = dialogView.findViewById(R.id.linkNotF);
                TextView txtSpeech = dialogView.findViewById(R.id.profSpeech);

                //make values for authentication to image loader accessToken
                Map<String, String> auth = new HashMap<>();
                // The dialog builds its own options with the same token but a fixed radius of 30
                // raw pixels, which is not scaled by screen density as the list rows are.
                auth.put("authorization", Pref.Instance(context).getAccessToken()); //add 'accessToken' to image loader

                //prepare image settings, used to display or cache of image file
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .displayer(new RoundedBitmapDisplayer(30))
                        .extraForDownloader(auth) //pass auth values to the downloader
                        .cacheOnDisk(false) //no disk cache for this layout
                        .build();

                // When there is no image, no placeholder is set here, so the dialog's image view
                // keeps what its layout defines.
                if (orator.getImage() != null)
                    imageLoader.displayImage(Vars.storageURL + orator.getImage(), imageView, options);
                txtTitle.setText(orator.getName());
                txtSkill.setText(orator.getSkill());

                //determine speech kind
                switch (orator.getSpeechKind()){
                    case "1":
                        txtSpeech.setText("سخنران اصلی");
                        break;
                    case "2":
                        txtSpeech.setText("سخنران کلیدی");
                        break;
                    case "3":
                        txtSpeech.setText("سخنران ثانویه");
                        break;
                    case "4":
                        txtSpeech.setText("سخنران اختتامیه");
                        break;
                }

                /*onclick link (when there is not the link in server, instead of nothing the show text message)*/
                instagram.setOnClickListener(v1 ->{
                    // Only a null link counts as missing and shows the notice. Any other value is
                    // passed on to start an intent.
                    if (orator.getInsta() != null)
                        startInsta(context, orator.getInsta());
                    else
                        LinkNotF(txtSpchKind);
                });
                linkedin.setOnClickListener(v1 ->{
                    if (orator.getLinkedin() != null)
                        startBrowser(context, orator.getLinkedin());
                    else
                        LinkNotF(txtSpchKind);
                });
                twitter.setOnClickListener(v1 ->{
                    if (orator.getTwitter() != null)
                        startBrowser(context, orator.getTwitter());
                    else
                        LinkNotF(txtSpchKind);
                });

                // The view is attached to the already created dialog before show, so the dialog
                // appears with this content.
                alertDialog.setView(dialogView);
                alertDialog.show();
            });


        }
    }


    private void LinkNotF(TextView txtSpchKind){ //show the "link not found" text for two seconds
        txtSpchKind.setVisibility(View.VISIBLE);

        // The timer runs 2000 ms with 1000 ms ticks, so onFinish hides the notice about two
        // seconds after it appears. Each click starts its own timer, so after quick repeated
        // clicks the first timer to finish hides the notice.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { //not used, invoked every 1000 ms
            }
            @Override
            public void onFinish() {
                txtSpchKind.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * The context is cast to OratorsActivity, so this adapter must be created from that activity.
     * The intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    private void startBrowser(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((OratorsActivity) context).startActivity(i);
    }

    /**
     * The handle is appended to the "_u/" profile path and the intent is pinned to the Instagram
     * app package. If no such app is installed, startActivity throws ActivityNotFoundException and
     * the handle is opened on the plain site path instead.
     */
    private void startInsta(Context context, String url) {
        Uri Insta_uri = Uri.parse("http://instagram.com/_u/"+ url);
        Intent insta = new Intent(Intent.ACTION_VIEW, Insta_uri);
        insta.setPackage("com.instagram.android");

        try {
            context.startActivity(insta);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + url)));
        }

    }
}
