package com.example.engagement;

import android.net.Uri;

/**
 * One saved card in MyCreation's list: its file name and file Uri. Nothing sets a duration, so
 * getDuration gives null and the item shows no duration.
 */
public class CreationModel {
    private String name;
    private Uri uri;
    private String duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getDuration() {
        return duration;
    }
}
