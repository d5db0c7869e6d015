/*
 * Runs the start menu: on creation it reads the stored sound settings and level counter, binds the
 * views, requests a banner ad, animates the logo and wires each button. Play opens MainActivity
 * and finishes this screen, while Options and Exit open dialogs over it. The "userData"
 * preferences file holds the switch states and level counter, and the settings dialog writes the
 * switch keys back into it. Every click sound goes through play(), which is gated by the cached
 * sw1Checked flag.
 */
package com.calvidex.wordgame;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class Base extends AppCompatActivity {
    TextView tvPlay, tvOption, tvExit;
    ImageView ivAdd, ivShare, ivStar, ivLogo;
    SwitchCompat sw0, sw1;
    /**
     * Cached copies of the "sw0" and "sw1" preferences, filled by getSwitch1State(). They are only
     * as current as that method's last run.
     */
    boolean sw0Checked, sw1Checked;
    MediaPlayer player;
    /**
     * Read once in onCreate and used only in the feedback report built by sendEmail().
     */
    int levCounter;
    private AdView adView;

    boolean isStillBase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base);

        // The ads SDK is initialised here, before loadBannerAd() issues its first request.
        MobileAds.initialize(this);

        // The preferences are loaded before any listener exists, so the first click already sees
        // the stored sound setting.
        getSwitch1State();

        // Must come before loadBannerAd() and animateIvLogo(), which dereference adView and ivLogo
        // and would throw a NullPointerException if the views were not bound yet.
        initialize();

        loadBannerAd();


        getCurrentLev();

        animateIvLogo();


        // Stops any click sound still held, plays a new one if sound is on, then replaces the
        // task's stack with MainActivity. finish() removes this menu, so Back does not return to
        // it.
        tvPlay.setOnClickListener(v -> {
            releasePlayer();
            if (sw1Checked) {
                play();
            }
            isStillBase = true;
            tvPlay.clearAnimation();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        });

        // Re-reads the preferences first, because an earlier settings dialog may have changed
        // "sw1" since the last read.
        tvOption.setOnClickListener(v -> {
            getSwitch1State();
            if (sw1Checked) {
                play();
            }
            showSettingDialog();
        });

        // Uses the cached sw1Checked without re-reading it, and opens a dialog without finishing
        // the activity.
        tvExit.setOnClickListener(v -> {
            if (sw1Checked) {
                play();
            }
            showInfoDialog();

        });

        ivStar.setOnClickListener(v -> actionRate());
        ivShare.setOnClickListener(v -> shareFunction());
        ivAdd.setOnClickListener(v -> sendEmail());


    }

    private void initialize() {
        tvPlay = findViewById(R.id.tvPlay);
        tvOption = findViewById(R.id.tvOption);
        tvExit = findViewById(R.id.tvExit);
        ivAdd = findViewById(R.id.ivAdd);
        ivShare = findViewById(R.id.ivShare);
        ivStar = findViewById(R.id.ivStar);
        ivLogo = findViewById(R.id.ivLogo);
        adView = findViewById(R.id.adView);
    }

    /**
     * The listener only logs load success or the failure message; a click adds nothing beyond the
     * superclass call.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("BannerAd", "Loaded");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("BannerAd", loadAdError.getMessage());
            }
        });
    }

    private void animateIvLogo() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        ivLogo.startAnimation(animation);
    }

    private void play() {
        // Always plays the single entry of soundRes(), after freeing the player of the last click.
        releasePlayer();
        // MediaPlayer.create returns an already prepared player, so start() can follow at once.
        // The field keeps it until the next release.
        player = MediaPlayer.create(this, soundRes()[0]);
        player.start();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Holds a single entry, so index 0 is the only valid one for play().
     */
    private int[] soundRes() {
        return new int[]{

                R.raw.click_menus,

        };
    }

    /**
     * Reads both switches despite its name. Each defaults to true when its key is absent, so a
     * fresh install starts with sound on.
     */
    private void getSwitch1State() {

        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        sw1Checked = sp.getBoolean("sw1", true);
        sw0Checked = sp.getBoolean("sw0", true);


    }

    /**
     * apply() updates the in-memory preferences immediately and writes to disk later, so a
     * getSwitch1State() call right after already sees the new value.
     */
    private void saveSwitch0(boolean state) {
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sw0", state);
        editor.apply();
    }

    private void saveSwitch1(boolean state) {
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sw1", state);
        editor.apply();

    }

    /**
     * Builds a new dialog on each call. The switches are set to their stored states before the
     * listeners are attached, so this initial setChecked neither plays a sound nor writes anything
     * back.
     */
    private void showSettingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = inflater.inflate(R.layout.setting_dialog, null);
        ad.setView(view);
        ad.setCancelable(true);


        getSwitch1State();

        sw0 = view.findViewById(R.id.sw0);
        sw1 = view.findViewById(R.id.sw1);
        sw0.setChecked(sw0Checked);
        sw1.setChecked(sw1Checked);

        sw0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getSwitch1State();
            if (sw1Checked) {
                play();
            }
            saveSwitch0(isChecked);
        });
        // Reads the stored state before saving the new one, so the sound plays only when sound was
        // off, that is, when it is being turned on. For example, with stored false the user
        // switches on, sw1Checked reads false and the click plays; with stored true switching off
        // is silent. Saving first would invert this. The field keeps the pre-toggle value until
        // getSwitch1State() runs again.
        sw1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getSwitch1State();
            if (!sw1Checked) {
                play();
            }
            saveSwitch1(isChecked);
        });

        // The dialog is shown only when it has a window to style; otherwise it is never displayed.
        if (ad.getWindow() != null) {
            // Transparent background for the dialog window
            ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad.show();
        }
    }

    private void showInfoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = inflater.inflate(R.layout.info_dialog, null);
        ad.setView(view);
        ad.setCancelable(true);


        ImageView ivClose = view.findViewById(R.id.ivClose);

        // The close icon dismisses the dialog, and the back or outside touch does too because the
        // dialog is cancelable.
        ivClose.setOnClickListener(v -> {
            if (sw1Checked) {
                play();
            }
            ad.dismiss();
        });

        if (ad.getWindow() != null) {
            // Transparent background for the dialog window
            ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad.show();
        }


    }

    private void actionRate() {

        // The market: scheme is handled by an installed store app. If none can open it,
        // startActivity throws and a toast is shown instead.
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent go = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(go);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "Hadda lama fulin karo howshan!..", Toast.LENGTH_LONG).show();
        }
    }


    private void sendEmail() {

        String os = System.getProperty("os.version"); // OS version
        String sdk = android.os.Build.VERSION.SDK;      // API Level
        String device = android.os.Build.DEVICE;        // Device
        String model = android.os.Build.MODEL;          // Model
        String product = android.os.Build.PRODUCT;      // Product
        String manufacture = android.os.Build.MANUFACTURER;   // Manufactures
        // For example, a levCounter of 0, the value when the key was never stored, gives "LevVer:
        // 0" in the report.
        String lev = levCounter + "";         // level version

        String data = "OS Version: " + os + "\n" +
                "Android SDK: " + sdk + "\n" +
                "Device: " + device + "\n" +
                "Model: " + model + "\n" +
                "Product: " + product + "\n" +
                "Manufacture: " + manufacture + "\n" +
                "LevVer: " + lev;


        Intent i = new Intent(Intent.ACTION_SEND);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("text/plain"); // set it to the plain text type
        // Restricting the intent to the Gmail package makes it fail with ActivityNotFoundException
        // when that app is missing, which the catch below turns into a toast.
        i.setPackage("com.google.android.gm"); // Gmail package
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@wordgame.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "ka socota ErayLabe App");
        // The run of blank lines leaves room for the user's message above the device report
        // appended at the end.
        i.putExtra(Intent.EXTRA_TEXT, "Halkan ku qor Farriintaada:\n" +
                "-------------------------------------------\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" + data);
        try {
            startActivity(i);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Waan ka xunnahay!.", Toast.LENGTH_SHORT).show();
        }
    }


    private void getCurrentLev() {
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        // Defaults to 0 when no level counter has been stored yet.
        levCounter = sp.getInt("levCounter", 0);
    }

    private void setAlarm() {
    }

    private void shareFunction() {
        // The store link is built from the running package name, so it follows whatever
        // application ID the app is installed under.
        String sendUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Waxaan kugu xujjeysanayaa inaad isku aaddiso Xarfo si aad u keento eray micno leh,\nIsticmaal appka ErayLabe oo aad ka dagsan karto halkan hoose: " + sendUrl);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(
                Intent.createChooser(intent, "Udir saxiibkaa.."), null));
    }

}
