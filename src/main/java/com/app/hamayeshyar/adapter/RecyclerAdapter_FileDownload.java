/*
 * Lists downloadable files and starts a service download each time a row's download button is
 * tapped. Each start raises a pending count, and only the first start registers a broadcast
 * receiver for the service's result action. Each result lowers the count, unregisters the receiver
 * at zero and shows a toast. The count and the receiver belong to the adapter, so all downloads
 * from one adapter share them.
 */
package com.app.hamayeshyar.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FileModel;
import com.app.hamayeshyar.service.DownloadService;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Vars;

import java.util.List;

/**
 * File rows (name, kind and size). Download hands the file to DownloadService, which saves it in
 * the Downloads folder that DownloadActivity prepares; its result is told to the user.
 */
public class RecyclerAdapter_FileDownload extends RecyclerView.Adapter<RecyclerAdapter_FileDownload.MyViewHolder> {

    private Context context;
    private List<FileModel> list;

    public RecyclerAdapter_FileDownload(Context context, List<FileModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FileModel file = list.get(position);
        String type;
        // getType must not be null, because switching on a null String throws. Known kinds get a
        // Persian label, PDF keeps its name, and any other type string is shown unchanged.
        switch (file.getType()) {
            case Vars.FileType.Voice:
                type = "صوتی";
                break;
            case Vars.FileType.PDF:
                type = "PDF";
                break;
            case Vars.FileType.Video:
                type = "ویدیو";
                break;
            default:
                type = file.getType();
        }
        holder.txtTitle.setText(file.getName());
        // For example, the PDF kind gives "PDF | " followed by the size as turned by
        // FormatHelper.toPersianNumber.
        holder.txtDescription.setText(type + " | " + FormatHelper.toPersianNumber(file.getSize()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * One receiver for the adapter, registered while downloads are pending, as a result does not
     * say which file it is for: each result is told once.
     */
    private int pending;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // The count is lowered first, so the receiver is unregistered on the last expected
            // result, before the toast. A result without the RESULT extra counts as a failure.
            if (--pending == 0) context.unregisterReceiver(this);
            boolean saved = intent.getIntExtra(DownloadService.RESULT, Activity.RESULT_CANCELED) == Activity.RESULT_OK;
            Toast.makeText(context, saved ? R.string.downloadOk : R.string.downloadFailed, Toast.LENGTH_LONG).show();
        }
    };

    private void download(FileModel file) {
        // The post-increment means only the step from 0 to 1 registers, so the receiver is not
        // registered again while results are still outstanding.
        if (pending++ == 0) {
            IntentFilter filter = new IntentFilter(DownloadService.ACTION);
            // Android 13 and later accept an export flag here; RECEIVER_NOT_EXPORTED keeps out
            // broadcasts sent by other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(receiver, filter);
        }

        String url = Vars.storageURL + file.getDownloadLink();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.URL, url);
        // The file name is the URL's last path segment, so ".../files/a.pdf" gives "a.pdf". A URL
        // with no '/' is used whole, because lastIndexOf returns -1 and substring then starts at
        // 0.
        intent.putExtra(DownloadService.FILENAME, url.substring(url.lastIndexOf('/') + 1));
        intent.putExtra(DownloadService.FILEPATH, Environment.getExternalStorageDirectory() + "/Hamayeshyar/Downloads");
        context.startService(intent);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDescription;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            // The file is looked up by the row's current position when the button is tapped.
            itemView.findViewById(R.id.download).setOnClickListener(v -> download(list.get(getAdapterPosition())));
        }
    }
}
