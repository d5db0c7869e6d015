/*
 * Drives the launcher screen, Base, under Robolectric. Each test builds it from the package's
 * launch intent, clicks one control, and checks what follows: the intent, dialog, toast, sound or
 * saved preference. Tests share the app's "userData" preferences, so values committed there before
 * start() change what Base and the game read when they are created. start() idles the main looper
 * so work posted during setup has run first.
 */
package com.calvidex.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("userData", Context.MODE_PRIVATE);

    @Before
    public void sounds() {
        // Robolectric's MediaPlayer rejects a data source it has no media info for. This provider
        // answers every source with a 100 ms clip and no preparation delay, so the screens' sounds
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private Base start() {
        // Resolving the launch intent and asserting its target first makes the test fail if
        // another activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Base.class.getName(), launch.getComponent().getClassName());
        Base base = Robolectric.buildActivity(Base.class, launch).setup().get();
        // setup() runs create through resume; idling then runs callbacks posted meanwhile, such as
        // the banner load logged under "BannerAd".
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    private static boolean playing(MediaPlayer player) {
        // A null player, which sounds off leaves, counts as not playing instead of throwing.
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void launcherStartsBaseWithMenuLogoAndBanner() {
        Base base = start();
        assertNotNull(base.ivLogo.getAnimation());
        for (View v : new View[]{base.tvPlay, base.tvOption, base.tvExit, base.ivStar, base.ivShare, base.ivAdd}) {
            assertTrue(v.isShown());
        }
        assertTrue(base.findViewById(R.id.adView).isShown());
        assertTrue(ShadowLog.getLogsForTag("BannerAd").stream().anyMatch(l -> l.msg.equals("Loaded")));
    }

    @Test
    public void playOpensGameAndClicksOnlyWithSoundsOn() {
        Base base = start();
        base.tvPlay.performClick();
        assertTrue(playing(base.player));
        assertTrue(base.isFinishing());
        Intent next = shadowOf(base).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent Base sent, the game must show a word, a hint and the first
        // shuffled letter on the first tile.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(game.words.isEmpty());
        assertFalse(game.tvHint.getText().toString().isEmpty());
        assertEquals(String.valueOf(game.randomChars.get(0)), game.tvC1.getText().toString());

        // commit writes at once, so the next Base reads "sw1" as off; then no click player is made
        // at all, yet the game still starts.
        prefs.edit().putBoolean("sw1", false).commit();
        Base quiet = start();
        quiet.tvPlay.performClick();
        assertNull(quiet.player);
        assertNotNull(shadowOf(quiet).getNextStartedActivity());
    }

    @Test
    public void optionsShowStoredSwitchesSaveTogglesAndTheGameFollows() {
        // Only "sw0" is seeded off. The dialog must show it unchecked while the unset "sw1" shows
        // checked, so stored values win and the default is on.
        prefs.edit().putBoolean("sw0", false).commit();
        Base base = start();
        base.tvOption.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SwitchCompat sw0 = dialog.findViewById(R.id.sw0), sw1 = dialog.findViewById(R.id.sw1);
        assertFalse(sw0.isChecked());
        assertTrue(sw1.isChecked());
        sw1.performClick();
        assertFalse(prefs.getBoolean("sw1", true));
        assertFalse(prefs.getBoolean("sw0", true));

        // A game built afterwards follows both switches: no background music with "sw0" off, and
        // no tile click sound with "sw1" off.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.playerMusic);
        game.tvC1.performClick();
        assertNull(game.player);
    }

    @Test
    public void exitShowsInfoDialogThatCloses() {
        Base base = start();
        base.tvExit.performClick();
        // Kept before closing, since the close button must release the click player and leave it
        // in END.
        MediaPlayer click = base.player;
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
    }

    @Test
    public void rateOpensStoreOrToasts() {
        Base base = start();
        base.ivStar.performClick();
        Intent rate = shadowOf(base).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.calvidex.eraylabe", rate.getDataString());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // second click takes the fallback and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        base.ivStar.performClick();
        assertEquals("Hadda lama fulin karo howshan!..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersInvitationWithStoreLink() {
        Base base = start();
        base.ivShare.performClick();
        Intent chooser = shadowOf(base).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=com.calvidex.eraylabe"));
    }

    @Test
    public void feedbackMailsGmailWithStoredLevelOrToasts() {
        // A stored "levCounter" of 7 must come out at the end of the mail body as "LevVer: 7".
        prefs.edit().putInt("levCounter", 7).commit();
        Base base = start();
        base.ivAdd.performClick();
        Intent mail = shadowOf(base).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@wordgame.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("ka socota ErayLabe App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("LevVer: 7"));

        // With activity checking on, the mail pinned to one package cannot resolve, so the click
        // falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        base.ivAdd.performClick();
        assertEquals("Waan ka xunnahay!.", ShadowToast.getTextOfLatestToast());
    }
}
