/* Stand-in helper for the maker's picker libraries (not served anywhere): a dialog listing files to pick one.
 * The ListView has the tag "list". */
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListDialog {

    public interface OnFileListener {
        void picked(File file);

        void cancel();
    }

    /** Shows the files (by name, or by full path) on the Activity; a Context that is not one cancels. */
    public static void show(Context context, String title, final List<File> files, boolean fullPath, final OnFileListener listener) {
        if (!(context instanceof Activity)) {
            listener.cancel();
            return;
        }
        List<String> labels = new ArrayList<>();
        for (File f : files) {
            labels.add(fullPath ? f.getAbsolutePath() : f.getName());
        }
        ListView listView = new ListView(context);
        listView.setTag("list");
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(listView)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.cancel();
                    }
                })
                .create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.picked(files.get(position));
            }
        });
        dialog.show();
    }
}
