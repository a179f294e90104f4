/*
 * Lists the JPEG cards saved under the external-storage Card folder, newest first, and lets the
 * user open, delete or share each one. onCreate sets up the list and calls getData, which reads
 * the folder into albumModelArrayList and, only when something was found, attaches a
 * MyCreationAdapter with two listeners. A row tap passes the card's file URI as a string to
 * ViewCreationImage. The row menu either deletes the file and reloads the list, or sends the file
 * to another app through a FileProvider content URI. albumModelArrayList is shared by getData, the
 * adapter and both listeners, so its indices must match the rows on screen.
 */
package com.example.engagement;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyCreation extends AppCompatActivity {
    RecyclerView creationrecyclerview;
    Button createvideo;
    LinearLayoutManager linearLayoutManager;
    /**
     * Raw result of the latest folder listing. It is null when the folder is missing or is not a
     * directory; the sort then throws, and the catch below leaves the list empty.
     */
    private File[] files;
    /**
     * Holds the file the latest delete or share action worked on; each menu action reassigns it
     * before using it.
     */
    File file;
    /**
     * Backing list handed to the adapter by reference. getData only appends to it, so it must be
     * cleared before a reload or rows would appear twice.
     */
    ArrayList<CreationModel> albumModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        creationrecyclerview = findViewById(R.id.creationlist);

        // A LinearLayoutManager is vertical by default, so the cards stack in one scrolling
        // column.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        creationrecyclerview.setLayoutManager(linearLayoutManager);
        getData();
    }

    private void getData() {
        // the Card folder that Image_edit saves the cards to
        final String pathDownloadnew = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Card";
        File directorydownloadnew = new File(pathDownloadnew);
        // The listing includes every entry, including subfolders and the .nomedia marker; the loop
        // below filters them.
        files = directorydownloadnew.listFiles();
        try {
            // newest files first
            Arrays.sort(files, new Comparator<Object>() {
                // Returns -1 when o1 is newer, so files modified at 200 and 100 sort as [200,
                // 100]. Equal times return 0, and since Arrays.sort is stable for objects, those
                // files keep their listing order.
                public int compare(final Object o1, final Object o2) {
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (!Uri.fromFile(file).getPath().endsWith(".nomedia")) {
                    // Only names ending in lowercase ".jpg" become rows; ".jpeg", ".JPG" and any
                    // other files are skipped.
                    if (Uri.fromFile(file).getPath().endsWith(".jpg")) {
                        CreationModel download = new CreationModel();
                        download.setName(file.getName());
                        download.setUri(Uri.fromFile(file));
                        Log.d("ffff", file.getName());
                        albumModelArrayList.add(download);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing folder, is only printed. Rows added before the
            // failure stay in the list.
            e.printStackTrace();
        }
        // With no cards, no adapter or listeners are attached, so the list stays empty.
        if (albumModelArrayList.size() > 0) {

            // The adapter holds this same list object, so clearing and refilling
            // albumModelArrayList changes what it shows once it is notified.
            final MyCreationAdapter downloadAdapter = new MyCreationAdapter(getApplicationContext(), albumModelArrayList);
            creationrecyclerview.setAdapter(downloadAdapter);
            downloadAdapter.setOnItemClickListener(new MyCreationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, View view) {
                    Intent intent = new Intent(MyCreation.this, ViewCreationImage.class);
                    // The URI is passed as a string, and ViewCreationImage parses it back.
                    intent.putExtra("image_uri", String.valueOf(albumModelArrayList.get(pos).getUri()));
                    startActivity(intent);
                }
            });
            downloadAdapter.setOnMenuClickListener(new MyCreationAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int pos, View view) {
                    // The popup is anchored to the tapped menu icon of that row.
                    PopupMenu popupMenu = new PopupMenu(getApplicationContext(), view);
                    popupMenu.inflate(R.menu.down_menu);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.delete:
                                    // Rebuilds a File from the stored URI's path to reach the card
                                    // on disk; pos is the position the row was bound at.
                                    file = new File(albumModelArrayList.get(pos).getUri().getPath());
                                    if (file.exists()) {
                                        if (file.delete()) {
                                            // On a successful delete, the activity relaunches
                                            // itself with its own intent and finishes, so a fresh
                                            // instance lists the folder again.
                                            Intent intent = new Intent(getIntent());
                                            startActivity(intent);
                                            finish();
                                            Toast.makeText(getApplicationContext(), "Delete Successfully", Toast.LENGTH_LONG).show();
                                            System.out.println("file Deleted :" + file.getPath());
                                        } else {
                                            System.out.println("file not Deleted :" + file.getPath());
                                        }
                                    }
                                    albumModelArrayList.clear();
                                    getData();
                                    // getData sets no new adapter when nothing is left, so this
                                    // one must drop the rows it still shows.
                                    downloadAdapter.notifyDataSetChanged();
                                    break;
                                case R.id.share:
                                    // Both branches send the same content URI with read permission
                                    // granted to the receiving app.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String share_file_path = albumModelArrayList.get(pos).getUri().getPath();
                                        Log.d("share_file_path",albumModelArrayList.get(pos).getUri().getPath());
                                        file = new File(share_file_path);
                                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        sharingIntent.setType("image/jpeg");
                                        // getUriForFile maps the file path to a content URI under
                                        // the given authority. It throws IllegalArgumentException
                                        // if the file lies outside the paths that the provider's
                                        // configuration allows.
                                        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MyCreation.this, "com.engagementinvitationcardmakers.engagementcard.creator.provider", file));
                                        startActivity(sharingIntent);
                                    } else {
                                        file = new File(albumModelArrayList.get(pos).getUri().getPath());
                                        Log.d("ffff", albumModelArrayList.get(pos).getUri().getPath());
                                        Uri uri = FileProvider.getUriForFile(MyCreation.this, "com.engagementinvitationcardmakers.engagementcard.creator.provider", file);
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("image/jpeg");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                }
            });
        }
    }
}
