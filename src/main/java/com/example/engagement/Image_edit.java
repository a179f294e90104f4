/*
 * Builds an invitation card on screen and exports it as a JPEG. Five text views are filled from
 * intent extras and laid over a template image that Picasso downloads into the background of
 * relativeLayout. Touching a text view marks it as the only selected one and drags it. Every
 * formatting control (color grid, custom color picker, size bar, alignment, bold, italic,
 * underline, strike, font grid) acts only on views whose selected state is set, and per-view int
 * flags remember which style toggles are on. The options menu draws relativeLayout into a bitmap,
 * scales it and writes it either to a Card folder on external storage or to a cache file. An
 * interstitial ad runs before the color picker or the Preview screen opens.
 */
package com.example.engagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Single activity holding all editor state in fields shared by the listeners that onCreate
 * installs; the listeners read selection through View.isSelected instead of a separate "current
 * view" field.
 */
public class Image_edit extends AppCompatActivity {
    //declaration for layout
    LinearLayout cardbtn,fontbtn, formatbtn, colorbtn, sizebtn, formatlayout, fontlayout, colorlayout, sizelayout;
    /**
     * Container for the four tool panels; the tab buttons make it visible and the save and preview
     * menu items set it to GONE before capturing the card.
     */
    FrameLayout mainlayout;
    //declaration for editing purpose
    GridView colorgrid;
    ImageView textleft, textright, textcenter, bold, italic, underline, strike, colorpick;
    /**
     * Its progress value goes straight to setTextSize, so the seek bar's range is the range of
     * text sizes in sp.
     */
    SeekBar textsize;
    //  declaration for Display Data
    TextView tv, tv1, tv2, tv3, tv4;
    String name, date, time, location, templateName, message;
    ImageView template;
    //for Saving purpose
    ImageView crd;
    ImageView layout_img;
    File previewFile;
    //for font style
    GridView gv;
    /**
     * Icons for the font grid; position n here must match font[n], because the grid click uses its
     * position to index font.
     */
    int img[] = {
            R.drawable.bold,
            R.drawable.curse,
            R.drawable.england,
            R.drawable.style
    };
    /**
     * File names under the assets "fonts/" folder, in the same order as img; an extra entry here
     * without an icon is never reachable from the grid.
     */
    String font[] = {"bold.ttf", "curs.otf", "england.ttf", "styles.ttf",};
    RelativeLayout relativeLayout;
    /**
     * Filled once in onCreate from the "hexString" field of each entry in color.json; a color-grid
     * position indexes this list, and each value goes to Color.parseColor, which accepts forms
     * such as "#RRGGBB".
     */
    ArrayList<String> hexStrings = new ArrayList<>();
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    AdRequest interstitialRequest;
    private int _xDelta;
    private int _yDelta;
    /**
     * Offset from the finger's raw screen position to the view's x and y, taken on ACTION_DOWN.
     * For example, a view at x=100 touched at rawX=250 gives -150, so when the finger moves to 300
     * the view goes to 150 and keeps the same spot under the finger.
     */
    float dragOffsetX;
    float dragOffsetY;
    boolean isMoving = true;
    /**
     * Starting color of the custom picker; it becomes the last color confirmed with OK, so the
     * dialog reopens on that color.
     */
    int mdefaultcolor;
    // toggle states for bold, italic, underline and strike of each text view
    int con_b_tv = 0;
    int con_b_tv1 = 0;
    int con_b_tv2 = 0;
    int con_b_tv3 = 0;
    int con_b_tv4 = 0;

    int con_i_tv = 0;
    int con_i_tv1 = 0;
    int con_i_tv2 = 0;
    int con_i_tv3 = 0;
    int con_i_tv4 = 0;
    int con_u_tv = 0;
    int con_u_tv1 = 0;
    int con_u_tv2 = 0;
    int con_u_tv3 = 0;
    int con_u_tv4 = 0;

    int con_s_tv = 0;
    int con_s_tv1 = 0;
    int con_s_tv2 = 0;
    int con_s_tv3 = 0;
    int con_s_tv4 = 0;
    /**
     * Replaced by a new instance on every call to setAdMobInterstitialAds or
     * setAdMobInterstitialAdsForPreview.
     */
    InterstitialAd interstitial;
    /** Held here because Picasso keeps the Target of into(Target) only weakly while it loads. */
    Target templateTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call below, or each lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        crd = findViewById(R.id.crd);
//        declarion for layout
        cardbtn = findViewById(R.id.card);
        fontbtn = findViewById(R.id.font);
        formatbtn = findViewById(R.id.format);
        colorbtn = findViewById(R.id.color);
        sizebtn = findViewById(R.id.size);
        formatlayout = findViewById(R.id.formatlayout);
        fontlayout = findViewById(R.id.fontlayout);
        colorlayout = findViewById(R.id.colorlayout);
        sizelayout = findViewById(R.id.sizelayout);
        mainlayout = findViewById(R.id.mainlayout);
//        decliration for editor
        colorgrid = findViewById(R.id.colorgrid);
        colorpick = findViewById(R.id.colorpick);
        textleft = findViewById(R.id.alignleft);
        textright = findViewById(R.id.alignright);
        textcenter = findViewById(R.id.aligncenter);
        bold = findViewById(R.id.bold);
        italic = findViewById(R.id.italic);
        underline = findViewById(R.id.underline);
        strike = findViewById(R.id.strikethrough);
        textsize = findViewById(R.id.textsize);
//        declaration for display data
        tv = findViewById(R.id.name);
        tv1 = findViewById(R.id.date);
        tv2 = findViewById(R.id.time);
        gv = findViewById(R.id.gridView1);
        tv3 = findViewById(R.id.message);
        tv4 = findViewById(R.id.location);
        // for Ads
        mAdView = findViewById(R.id.adView1);
        // The banner ad starts loading at once with a fresh request.
        mAdView.loadAd(new AdRequest.Builder().build());

        // One request object is reused each time the color tab loads mInterstitialAd.
        interstitialRequest = new AdRequest.Builder().build();

        relativeLayout = findViewById(R.id.back_img);
        layout_img = findViewById(R.id.layout_image);

        mdefaultcolor = ContextCompat.getColor(this, R.color.black);

        // Create the  interstitial.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }


        });

        // Position i indexes hexStrings, the same list handed to colorAdapter, so grid cells and
        // colors line up.
        colorgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (tv.isSelected()) {
                    tv.setTextColor(Color.parseColor(hexStrings.get(i)));
                }
                if (tv1.isSelected()) {
                    tv1.setTextColor(Color.parseColor(hexStrings.get(i)));
                }
                if (tv2.isSelected()) {
                    tv2.setTextColor(Color.parseColor(hexStrings.get(i)));
                }
                if (tv3.isSelected()) {
                    tv3.setTextColor(Color.parseColor(hexStrings.get(i)));
                }
                if (tv4.isSelected()) {
                    tv4.setTextColor(Color.parseColor(hexStrings.get(i)));
                }
            }
        });
        // Gives the formatting controls a target before the user has touched any text view.
        tv.setSelected(true);
//        on click layout card button

        cardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
//        on click layout format button

        formatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainlayout.setVisibility(View.VISIBLE);
                formatlayout.setVisibility(View.VISIBLE);
                fontlayout.setVisibility(View.INVISIBLE);
                colorlayout.setVisibility(View.INVISIBLE);
                sizelayout.setVisibility(View.INVISIBLE);

            }
        });
//        on click layout font button

        fontbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainlayout.setVisibility(View.VISIBLE);
                formatlayout.setVisibility(View.INVISIBLE);
                fontlayout.setVisibility(View.VISIBLE);
                colorlayout.setVisibility(View.INVISIBLE);
                sizelayout.setVisibility(View.INVISIBLE);

            }
        });
//        on click layout color button

        colorbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainlayout.setVisibility(View.VISIBLE);
                formatlayout.setVisibility(View.INVISIBLE);
                fontlayout.setVisibility(View.INVISIBLE);
                colorlayout.setVisibility(View.VISIBLE);
                sizelayout.setVisibility(View.INVISIBLE);
                // Besides switching panels, the color tab requests an interstitial, which the
                // onCreate listener shows once it loads.
                mInterstitialAd.loadAd(interstitialRequest);
            }
        });
//        on click layout size button

        sizebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainlayout.setVisibility(View.VISIBLE);
                formatlayout.setVisibility(View.INVISIBLE);
                fontlayout.setVisibility(View.INVISIBLE);
                colorlayout.setVisibility(View.INVISIBLE);
                sizelayout.setVisibility(View.VISIBLE);

            }
        });
//        on SeekBar change listner listner

        textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (tv.isSelected()) {
                    tv.setTextSize(i);
                }
                if (tv1.isSelected()) {
                    tv1.setTextSize(i);
                }
                if (tv2.isSelected()) {
                    tv2.setTextSize(i);
                }
                if (tv3.isSelected()) {
                    tv3.setTextSize(i);
                }
                if (tv4.isSelected()) {
                    tv4.setTextSize(i);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
//        on click textleft listner

        textleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity LEFT, and RIGHT and CENTER in the next handlers, align text inside the
                // view's own bounds; the view's place on the card is set by drag.
                if (tv.isSelected()) {
                    tv.setGravity(Gravity.LEFT);
                }
                if (tv1.isSelected()) {
                    tv1.setGravity(Gravity.LEFT);
                }
                if (tv2.isSelected()) {
                    tv2.setGravity(Gravity.LEFT);
                }
                if (tv3.isSelected()) {
                    tv3.setGravity(Gravity.LEFT);
                }
                if (tv4.isSelected()) {
                    tv4.setGravity(Gravity.LEFT);
                }
            }
        });
//        on click textright listner

        textright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv.isSelected()) {
                    tv.setGravity(Gravity.RIGHT);
                }
                if (tv1.isSelected()) {
                    tv1.setGravity(Gravity.RIGHT);
                }
                if (tv2.isSelected()) {
                    tv2.setGravity(Gravity.RIGHT);
                }
                if (tv3.isSelected()) {
                    tv3.setGravity(Gravity.RIGHT);
                }
                if (tv4.isSelected()) {
                    tv4.setGravity(Gravity.RIGHT);
                }
            }
        });
//        on click colorpick listner

        colorpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the fourth loaded hex string, so color.json must yield at least four
                // entries or get(3) throws. The ad flow then opens the color picker once the ad
                // closes or fails to load.
                Toast.makeText(getApplicationContext(), hexStrings.get(3), Toast.LENGTH_LONG).show();
                setAdMobInterstitialAds();
            }
        });
//        on click textcenter listner

        textcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv.isSelected()) {
                    tv.setGravity(Gravity.CENTER);
                }
                if (tv1.isSelected()) {
                    tv1.setGravity(Gravity.CENTER);
                }
                if (tv2.isSelected()) {
                    tv2.setGravity(Gravity.CENTER);
                }
                if (tv3.isSelected()) {
                    tv3.setGravity(Gravity.CENTER);
                }
                if (tv4.isSelected()) {
                    tv4.setGravity(Gravity.CENTER);
                }
            }
        });
//        on click bold listner

        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning bold on passes the current typeface with BOLD, or BOLD_ITALIC when
                // italic is on, so a font picked from the grid is kept. Turning it off swaps in
                // Typeface.DEFAULT, which also drops that font and any italic style; the italic
                // flag keeps its value.
                if (tv.isSelected()) {
                    if (con_b_tv == 0) {
                        tv.setTypeface(tv.getTypeface(), con_i_tv == 1 ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                        con_b_tv++;
                    } else {
                        if (con_b_tv == 1) {
                            tv.setTypeface(Typeface.DEFAULT);
                            con_b_tv--;
                        }
                    }
                }
                if (tv1.isSelected()) {
                    if (con_b_tv1 == 0) {
                        tv1.setTypeface(tv1.getTypeface(), con_i_tv1 == 1 ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                        con_b_tv1++;
                    } else {
                        if (con_b_tv1 == 1) {
                            tv1.setTypeface(Typeface.DEFAULT);
                            con_b_tv1--;
                        }
                    }
                }
                if (tv2.isSelected()) {
                    if (con_b_tv2 == 0) {
                        tv2.setTypeface(tv2.getTypeface(), con_i_tv2 == 1 ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                        con_b_tv2++;
                    } else {
                        if (con_b_tv2 == 1) {
                            tv2.setTypeface(Typeface.DEFAULT);
                            con_b_tv2--;
                        }
                    }
                }
                if (tv3.isSelected()) {
                    if (con_b_tv3 == 0) {
                        tv3.setTypeface(tv3.getTypeface(), con_i_tv3 == 1 ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                        con_b_tv3++;
                    } else {
                        if (con_b_tv3 == 1) {
                            tv3.setTypeface(Typeface.DEFAULT);
                            con_b_tv3--;
                        }
                    }
                }
                if (tv4.isSelected()) {
                    if (con_b_tv4 == 0) {
                        tv4.setTypeface(tv4.getTypeface(), con_i_tv4 == 1 ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                        con_b_tv4++;
                    } else {
                        if (con_b_tv4 == 1) {
                            tv4.setTypeface(Typeface.DEFAULT);
                            con_b_tv4--;
                        }
                    }
                }
            }
        });
//        on click italic listner

        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the bold handler with the roles of the two flags swapped: turning
                // italic on adds BOLD_ITALIC when bold is on, and turning it off resets to
                // Typeface.DEFAULT.
                if (tv.isSelected()) {
                    if (con_i_tv == 0) {
                        tv.setTypeface(tv.getTypeface(), con_b_tv == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                        con_i_tv++;
                    } else {
                        if (con_i_tv == 1) {
                            tv.setTypeface(Typeface.DEFAULT);
                            con_i_tv--;
                        }
                    }
                }
                if (tv1.isSelected()) {
                    if (con_i_tv1 == 0) {
                        tv1.setTypeface(tv1.getTypeface(), con_b_tv1 == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                        con_i_tv1++;
                    } else {
                        if (con_i_tv1 == 1) {
                            tv1.setTypeface(Typeface.DEFAULT);
                            con_i_tv1--;
                        }
                    }
                }
                if (tv2.isSelected()) {
                    if (con_i_tv2 == 0) {
                        tv2.setTypeface(tv2.getTypeface(), con_b_tv2 == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                        con_i_tv2++;
                    } else {
                        if (con_i_tv2 == 1) {
                            tv2.setTypeface(Typeface.DEFAULT);
                            con_i_tv2--;
                        }
                    }
                }
                if (tv3.isSelected()) {
                    if (con_i_tv3 == 0) {
                        tv3.setTypeface(tv3.getTypeface(), con_b_tv3 == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                        con_i_tv3++;
                    } else {
                        if (con_i_tv3 == 1) {
                            tv3.setTypeface(Typeface.DEFAULT);
                            con_i_tv3--;
                        }
                    }
                }
                if (tv4.isSelected()) {
                    if (con_i_tv4 == 0) {
                        tv4.setTypeface(tv4.getTypeface(), con_b_tv4 == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                        con_i_tv4++;
                    } else {
                        if (con_i_tv4 == 1) {
                            tv4.setTypeface(Typeface.DEFAULT);
                            con_i_tv4--;
                        }
                    }
                }
            }
        });
//        on click underline listner

        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OR sets only the underline bit and AND with its complement clears only that bit,
                // so strike-through and other paint flags survive. Example: flags with strike set,
                // OR underline gives both; clearing underline leaves strike alone.
                if (tv.isSelected()) {
                    if (con_u_tv == 0) {
                        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        con_u_tv++;
                    } else {
                        if (con_u_tv == 1) {
                            tv.setPaintFlags(tv.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            con_u_tv--;
                        }
                    }
                }
                if (tv1.isSelected()) {
                    if (con_u_tv1 == 0) {
                        tv1.setPaintFlags(tv1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        con_u_tv1++;
                    } else {
                        if (con_u_tv1 == 1) {
                            tv1.setPaintFlags(tv1.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            con_u_tv1--;
                        }
                    }
                }
                if (tv2.isSelected()) {
                    if (con_u_tv2 == 0) {
                        tv2.setPaintFlags(tv2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        con_u_tv2++;
                    } else {
                        if (con_u_tv2 == 1) {
                            tv2.setPaintFlags(tv2.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            con_u_tv2--;
                        }
                    }
                }
                if (tv3.isSelected()) {
                    if (con_u_tv3 == 0) {
                        tv3.setPaintFlags(tv3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        con_u_tv3++;
                    } else {
                        if (con_u_tv3 == 1) {
                            tv3.setPaintFlags(tv3.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            con_u_tv3--;
                        }
                    }
                }
                if (tv4.isSelected()) {
                    if (con_u_tv4 == 0) {
                        tv4.setPaintFlags(tv4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        con_u_tv4++;
                    } else {
                        if (con_u_tv4 == 1) {
                            tv4.setPaintFlags(tv4.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            con_u_tv4--;
                        }
                    }
                }
            }
        });
//        on click strike listner

        strike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bit toggling as underline, using STRIKE_THRU_TEXT_FLAG instead.
                if (tv.isSelected()) {
                    if (con_s_tv == 0) {
                        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        con_s_tv++;
                    } else {
                        if (con_s_tv == 1) {
                            tv.setPaintFlags(tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            con_s_tv--;
                        }
                    }
                }
                if (tv1.isSelected()) {
                    if (con_s_tv1 == 0) {
                        tv1.setPaintFlags(tv1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        con_s_tv1++;
                    } else {
                        if (con_s_tv1 == 1) {
                            tv1.setPaintFlags(tv1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            con_s_tv1--;
                        }
                    }
                }
                if (tv2.isSelected()) {
                    if (con_s_tv2 == 0) {
                        tv2.setPaintFlags(tv2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        con_s_tv2++;
                    } else {
                        if (con_s_tv2 == 1) {
                            tv2.setPaintFlags(tv2.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            con_s_tv2--;
                        }
                    }
                }
                if (tv3.isSelected()) {
                    if (con_s_tv3 == 0) {
                        tv3.setPaintFlags(tv3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        con_s_tv3++;
                    } else {
                        if (con_s_tv3 == 1) {
                            tv3.setPaintFlags(tv3.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            con_s_tv3--;
                        }
                    }
                }
                if (tv4.isSelected()) {
                    if (con_s_tv4 == 0) {
                        tv4.setPaintFlags(tv4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        con_s_tv4++;
                    } else {
                        if (con_s_tv4 == 1) {
                            tv4.setPaintFlags(tv4.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            con_s_tv4--;
                        }
                    }
                }
            }
        });
//        on click gridview listner

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View v, int position, long id) {
                // The typeface is read from assets again for each selected view; createFromAsset
                // throws if "fonts/" plus the name is missing. The new typeface replaces any bold
                // or italic set earlier, though the con_b and con_i flags keep their values.
                if (tv.isSelected()) {
                    Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/" + font[position]);

                    tv.setTypeface(newFont);
                }
                if (tv1.isSelected()) {
                    Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/" + font[position]);
                    tv1.setTypeface(newFont);
                }
                if (tv2.isSelected()) {
                    Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/" + font[position]);
                    tv2.setTypeface(newFont);
                }
                if (tv3.isSelected()) {
                    Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/" + font[position]);
                    tv3.setTypeface(newFont);
                }
                if (tv4.isSelected()) {
                    Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/" + font[position]);
                    tv4.setTypeface(newFont);
                }
            }
        });


        //        on touch of Textviews
        tv.setOnTouchListener(new View.OnTouchListener() {
            // Every touch event first makes this view the only selected one, then moves it.
            // Returning true consumes the whole gesture, so MOVE and UP events keep arriving here.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv.setSelected(true);
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(false);
                drag(event, v);
                return true;
            }
        });
        tv1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv1.setSelected(true);
                tv.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(false);
                drag(event, v);
                return true;
            }
        });
        tv2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv2.setSelected(true);
                tv1.setSelected(false);
                tv.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(false);
                drag(event, v);
                return true;
            }
        });
        tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv3.setSelected(true);
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv.setSelected(false);
                tv4.setSelected(false);
                drag(event, v);
                return true;
            }
        });
        tv4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv4.setSelected(true);
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv.setSelected(false);
                drag(event, v);
                return true;
            }
        });


        Intent in = getIntent();
        // getting values from the intent extras
        name = in.getExtras().getString("name");
        date = in.getExtras().getString("date");
        time = in.getExtras().getString("time");
        message = in.getExtras().getString("message");
        location = in.getExtras().getString("location");
        templateName = in.getExtras().getString("templatee");
//        setting values to the text views and loading the background using picasso
        tv.setText(name);
        tv1.setText(date);
        tv2.setText(time);
        tv3.setText(message);
        tv4.setText(location);

        // The template file name is appended to a fixed remote images path. On success the bitmap
        // becomes the background that getBitmapFromView later draws; on failure or before loading
        // the background stays as the layout left it.
        Picasso.with(Image_edit.this).load("http://www.invitations.example/invitation/admin/images/" + templateName).into(templateTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                relativeLayout.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
//        geting color

        try {
            // loadJSONFromAsset gives the whole color.json file as one string, which must parse as
            // a JSON array of objects.
            JSONArray m_jArry = new JSONArray(loadJSONFromAsset());

            Log.d("details", m_jArry.toString());
            // A JSONException from a bad entry or a missing "hexString" key ends the loop, and the
            // colors added before it stay in the list.
            for (int i = 0; i < m_jArry.length(); ++i) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);


                String hex = jo_inside.getString("hexString");


                hexStrings.add(hex);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        colorgrid.setAdapter(new colorAdapter(hexStrings, this.getApplicationContext()));


        // One column per color puts every swatch in a single row.
        colorgrid.setNumColumns(hexStrings.size());

//        font style
        gv.setAdapter(new Font_grid(img, this));

        // Likewise one column per font icon.
        gv.setNumColumns(img.length);
    }

    //        on touched drag listner

    public void drag(MotionEvent event, View view) {
        // The cast requires the dragged view's parent to be a RelativeLayout, or
        // ClassCastException is thrown on every touch.
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                // Raw coordinates are screen positions, while getX and getY are relative to the
                // parent; keeping their difference makes the later MOVE math work in the parent's
                // frame.
                dragOffsetX = view.getX() - event.getRawX();
                dragOffsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoving = false;
                // A zero-duration animation places the view at once. Setting x and y changes its
                // translation, not its layout params, so the new spot holds across later layout
                // passes.
                view.animate()
                        .x(event.getRawX() + dragOffsetX)
                        .y(event.getRawY() + dragOffsetY)
                        .setDuration(0)
                        .start();
                break;
            default:
                break;
        }
    }


    /**
     * Only called from the ad listener after a load, yet still checks isLoaded before show.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Save flow: hide the panels container, capture relativeLayout, scale, encode to JPEG in
        // memory, then write to a new file and announce it to the media scanner.
        if (itemId == R.id.down) {
            mainlayout.setVisibility(View.GONE);
            Bitmap b = getBitmapFromView(relativeLayout);
            // The full-size capture is put into layout_img and that view is hidden straight away,
            // before the bitmap is rescaled.
            layout_img.setImageBitmap(b);
            layout_img.setVisibility(View.GONE);
            // The output size is fixed whatever the capture size, so the aspect ratio can change:
            // a 1080x1600 capture becomes 950x1380, narrowing x by about 0.88 and y by about 0.86.
            b = Bitmap.createScaledBitmap(b, 950, 1380, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // Quality 100 is the highest JPEG setting; the whole file is built in memory before
            // any disk access.
            b.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // Card folder directly under the external storage root; mkdir creates it only when
            // absent, and its result is not checked before the file is made.
            File file = new File(Environment.getExternalStorageDirectory()
                    + java.io.File.separator + "Card");
            if (!file.exists()) {
                file.mkdir();
            }

            // The current time in milliseconds starts the name, so each save makes a separate file
            // instead of overwriting the last one.
            File file1 = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + "Card", System.currentTimeMillis() + "Image.jpg");


            try {
                file1.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                }
                Toast.makeText(getApplicationContext(), "your Image Save In Card Folder ", Toast.LENGTH_LONG).show();

                // The scan broadcast makes the new file show up in gallery apps without waiting
                // for a full media rescan.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file1);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Your Card is Not saved", Toast.LENGTH_SHORT).show();

            }
            return true;
        } else if (itemId == R.id.prev) {
            mainlayout.setVisibility(View.GONE);
            // Preview uses the same capture and scaling as the save path, but writes the JPEG to
            // the cache folder instead of the Card folder.
            Bitmap b = getBitmapFromView(relativeLayout);
            layout_img.setImageBitmap(b);
            layout_img.setVisibility(View.GONE);
            b = Bitmap.createScaledBitmap(b, 950, 1380, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            b.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // The JPEG goes to a file that the ad listener hands to Preview later: a megabyte of
            // bytes in the intent would pass the binder's transaction limit.
            previewFile = new File(getCacheDir(), "preview.jpg");
            try (FileOutputStream previewOut = new FileOutputStream(previewFile)) {
                previewOut.write(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                // If the write fails, neither the ad nor the Preview screen starts.
                return true;
            }

            setAdMobInterstitialAdsForPreview();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //        Converting the view to bitmap the following code

    public Bitmap getBitmapFromView(View view) {
        // The bitmap takes the view's current width and height. ARGB_8888 uses 4 bytes per pixel,
        // so a 1080x1600 view needs about 6.9 MB. A view with zero width or height makes
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = view.getBackground();
        // A white fill stands in when the view has no background. view.draw then renders the view
        // itself, including its background and its children, on top.
        if (bgDrawable != null) bgDrawable.draw(c);
        else c.drawColor(Color.WHITE);
        view.draw(c);
        return b;
    }

    //    to get the json format fron assets

    public String loadJSONFromAsset() {
        // Reads color.json in one read call sized by available(); returns null when the asset
        // can't be opened or read, and the JSON parse in onCreate then gets null.
        String json = null;
        try {
            InputStream is = getAssets().open("color.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes the bytes as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Opens the AmbilWarna dialog starting at mdefaultcolor. Cancel changes nothing, while OK
     * stores the color and applies it to every selected text view.
     */
    public void opencolorpicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, mdefaultcolor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        mdefaultcolor = color;
                        if (tv.isSelected()) {
                            tv.setTextColor(mdefaultcolor);
                        }
                        if (tv1.isSelected()) {
                            tv1.setTextColor(mdefaultcolor);
                        }
                        if (tv2.isSelected()) {
                            tv2.setTextColor(mdefaultcolor);
                        }
                        if (tv3.isSelected()) {
                            tv3.setTextColor(mdefaultcolor);
                        }

                        if (tv4.isSelected()) {
                            tv4.setTextColor(mdefaultcolor);
                        }
                    }
                });
        colorPickerDialog.show();
    }

    /**
     * Builds a fresh interstitial on each call and shows it once loaded. The color picker opens
     * from both onAdClosed and onAdFailedToLoad, so the user reaches it whether or not an ad is
     * shown.
     */
    public void setAdMobInterstitialAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Calling super keeps AdListener's default handling before showing the ad.
                super.onAdLoaded();
                interstitial.show();
            }

            @Override
            public void onAdClosed() {
                opencolorpicker();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
                opencolorpicker();
            }
        });
    }

    /**
     * Same ad flow as setAdMobInterstitialAds, ending in the Preview screen. Both the closed and
     * the failed path pass the path of previewFile under "previewimg", so that file must be
     * written before this is called.
     */
    public void setAdMobInterstitialAdsForPreview() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            @Override
            public void onAdClosed() {
                // Only the file path travels in the intent; Preview has to read the JPEG from that
                // path.
                Intent i = new Intent(getApplicationContext(), Preview.class);
                i.putExtra("previewimg", previewFile.getPath());
                startActivity(i);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
                // A failed load still opens Preview with the same path, so the preview appears
                // even without an ad.
                Intent j = new Intent(getApplicationContext(), Preview.class);
                j.putExtra("previewimg", previewFile.getPath());
                startActivity(j);
            }
        });
    }
}
