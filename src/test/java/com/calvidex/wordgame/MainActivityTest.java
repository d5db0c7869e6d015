/*
 * Plays the word game screen, MainActivity, under Robolectric by tapping tiles and buttons, then
 * checks the board, coins, sounds, particle bursts and ad loads that follow. start() builds a
 * fresh activity and idles 2.1 s so work posted during setup has run. idle() moves the clock past
 * the game's delays before results are checked. Progress lives in the "userData" preferences and
 * the Database word orders, which tests seed before start() and read back; tests that restart
 * destroy the old controller first.
 */
package com.calvidex.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("userData", Context.MODE_PRIVATE);
    /**
     * Looked up with the Database's word indices to get the word and hint each level should show.
     */
    private final ResAdapter res = new ResAdapter();
    /**
     * Counts the data sources players were set up with; the back test expects one after start(),
     * the background music.
     */
    private int playersCreated;

    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            playersCreated++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2100);
        return controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static TextView[] tiles(MainActivity a) {
        return new TextView[]{a.tvC1, a.tvC2, a.tvC3, a.tvC4, a.tvC5, a.tvC6, a.tvC7, a.tvC8, a.tvC9};
    }

    private static TextView[] slots(MainActivity a) {
        // The nine answer slots, first to last.
        return new TextView[]{a.tv1, a.tv2, a.tv3, a.tv4, a.tv5, a.tv6, a.tv7, a.tv8, a.tv9};
    }

    private static List<String> shown(TextView[] views) {
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            // Hidden views are skipped, so the size is how many are in play: 6 tiles for easy and
            // normal words, 9 for hard.
            if (v.getVisibility() == View.VISIBLE) texts.add(v.getText().toString());
        }
        return texts;
    }

    /** Taps, for each letter, a free tile that holds it. */
    private static void tap(MainActivity a, String letters) {
        for (char c : letters.toCharArray()) {
            for (TextView tile : tiles(a)) {
                // Only visible, enabled tiles match, since placed tiles are disabled. break takes
                // one tile per letter, so a doubled letter uses two; a letter on no free tile is
                // skipped silently.
                if (tile.isShown() && tile.isEnabled() && tile.getText().toString().equalsIgnoreCase("" + c)) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    /** Taps the word's length in tiles, the first of which is not the word's first letter. */
    private static void tapWrong(MainActivity a) {
        List<TextView> free = new ArrayList<>();
        for (TextView tile : tiles(a)) {
            if (tile.isShown()) free.add(tile);
        }
        // A visible tile whose letter is not the word's first; get() throws if every visible tile
        // holds that letter.
        TextView first = free.stream().filter(t -> !t.getText().toString()
                .equalsIgnoreCase("" + a.words.charAt(0))).findFirst().get();
        free.remove(first);
        // The wrong tile goes first so the first slot gets a wrong letter. Tapping as many
        // distinct tiles as the word has letters then fills every slot.
        free.add(0, first);
        for (int i = 0; i < a.words.length(); i++) free.get(i).performClick();
    }

    private static int adLoads() {
        // Log lines tagged "AD" pile up, so callers compare counts taken before and after an
        // action.
        return ShadowLog.getLogsForTag("AD").size();
    }

    private static int resId(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void boardShowsSavedWordWithHintNumberCoinsSlotsAndTiles() {
        MainActivity a = start();
        Database db = new Database(app);
        ArrayList<Integer> easy = db.getEasyWord();
        // The easy order must hold each index 0..54 exactly once; normal holds 2 distinct indices
        // and hard 120.
        assertEquals(IntStream.range(0, 55).boxed().collect(Collectors.toSet()), new HashSet<>(easy));
        assertEquals(55, easy.size());
        assertEquals(2, new HashSet<>(db.getNormalWord()).size());
        assertEquals(120, new HashSet<>(db.getHardWord()).size());

        String word = res.getWordsEasy(easy.get(0));
        assertEquals(word, a.words);
        assertEquals(res.getHintEasy(easy.get(0)), a.tvHint.getText().toString());
        // A fresh start shows word 1 and 11 coins.
        assertEquals("1", a.tvNo.getText().toString());
        assertEquals("11", a.tvCoin.getText().toString());
        assertEquals(word.length(), shown(slots(a)).size());
        List<String> tiles = shown(tiles(a));
        assertEquals(6, tiles.size());
        // Removing one tile text per letter, case included, shows that every letter, repeats
        // counted, is on a tile.
        for (char c : word.toCharArray()) assertTrue(tiles.remove("" + c));

        controller.pause().stop().destroy();
        start();
        // The orders are unchanged after a restart, so they are saved, not redrawn per launch.
        assertEquals(easy, db.getEasyWord());
        assertEquals(2, db.getNormalWord().size());
        assertEquals(120, db.getHardWord().size());
    }

    @Test
    public void spellFillsSlotsPaysBurstsAndBringsTheNextWord() {
        MainActivity a = start();
        ViewGroup content = a.findViewById(android.R.id.content);
        int loads = adLoads();
        String word = a.words;
        tap(a, word.substring(0, 2));
        assertEquals(word.substring(0, 2).toUpperCase(),
                (a.tv1.getText() + "" + a.tv2.getText()).toUpperCase());
        assertEquals("", a.tv3.getText().toString());
        List<TextView> used = Arrays.stream(tiles(a)).filter(t -> !t.isEnabled()).collect(Collectors.toList());
        assertEquals(2, used.size());
        for (TextView tile : used) assertEquals(app.getColor(R.color.highlight), tile.getCurrentTextColor());

        tap(a, word.substring(2));
        // 11 starting coins plus 3 for the solved word make 14, saved as the last letter lands.
        assertEquals(14, prefs.getInt("coins", 0));
        assertEquals(R.raw.clap, resId(a.player));
        // The content view's one child plus three bursts of 80 particles, one ImageView each,
        // using box_g, box_y and box_r.
        assertEquals(1 + 3 * 80, content.getChildCount());
        Set<Integer> drawables = new HashSet<>();
        for (int i = 1; i < content.getChildCount(); i++) {
            drawables.add(shadowOf(((ImageView) content.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Set.of(R.drawable.box_g, R.drawable.box_y, R.drawable.box_r), drawables);

        idle(800);
        // Within 800 ms, two "AD" lines appear and the easy word at position 1 shows as number 2,
        // with slots and tiles reset.
        assertEquals(loads + 2, adLoads());
        assertEquals(res.getWordsEasy(new Database(app).getEasyWord().get(1)), a.words);
        assertEquals("2", a.tvNo.getText().toString());
        assertEquals("", a.tv1.getText().toString());
        assertTrue(a.tvC1.isEnabled());
        idle(1300);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void wrongWordShakesErrsAndEmptiesSlotsAndRepeatedTriesShowAnAd() {
        MainActivity a = start();
        int loads = adLoads();
        tapWrong(a);
        // The slot row shakes and the error sound plays; the wrong letters stay until the 600 ms
        // step clears them.
        assertNotNull(a.linearTvs.getAnimation());
        assertEquals(R.raw.error, resId(a.player));
        assertNotEquals("", a.tv1.getText().toString());
        idle(600);
        assertEquals("", a.tv1.getText().toString());
        for (TextView tile : tiles(a)) {
            assertTrue(tile.isEnabled());
            assertEquals(app.getColor(R.color.black), tile.getCurrentTextColor());
        }
        // A wrong word costs no coins and causes no ad load.
        assertEquals(11, a.coins);
        assertEquals(loads, adLoads());

        for (int i = 0; i < 6; i++) {
            tapWrong(a);
            idle(600);
        }
        // Seven wrong words in all are expected to add exactly two "AD" lines.
        assertEquals(loads + 2, adLoads());
        tap(a, a.words);
        // Mistakes don't spoil the reward: solving still pays 3, taking 11 to 14.
        assertEquals(14, prefs.getInt("coins", 0));
    }

    @Test
    public void lastWordOfALevelLeadsToTheNextAndHardStartsAgain() {
        // 54 is the last of 55 easy positions; solving raises levCounter to 55 and the shown
        // number to 56.
        prefs.edit().putInt("WordPos", 54).putInt("levCounter", 54).commit();
        MainActivity a = start();
        tap(a, a.words);
        idle(800);
        assertEquals(1, prefs.getInt("level", -1));
        assertEquals(0, prefs.getInt("WordPos", -1));
        assertEquals(55, prefs.getInt("levCounter", -1));
        assertEquals(res.getWordsNormal(new Database(app).getNormalWord().get(0)), a.words);
        assertEquals("56", a.tvNo.getText().toString());
        assertEquals(6, shown(tiles(a)).size());

        tap(a, a.words);
        idle(800);
        tap(a, a.words);
        idle(800);
        // Solving both normal words moves to level 2, whose hard words show 9 tiles and one slot
        // per letter.
        assertEquals(2, prefs.getInt("level", -1));
        assertEquals(res.getWordsHard(new Database(app).getHardWord().get(0)), a.words);
        assertEquals(res.getHintHard(new Database(app).getHardWord().get(0)), a.tvHint.getText().toString());
        assertEquals(9, shown(tiles(a)).size());
        assertEquals(a.words.length(), shown(slots(a)).size());
        controller.pause().stop().destroy();

        // 119 is the last of 120 hard positions; solving it keeps level 2 and wraps the position
        // to 0.
        prefs.edit().putInt("WordPos", 119).putBoolean("isShuffled", false).commit();
        a = start();
        tap(a, a.words);
        idle(800);
        assertEquals(2, prefs.getInt("level", -1));
        assertEquals(0, prefs.getInt("WordPos", -1));
        assertEquals(res.getWordsHard(new Database(app).getHardWord().get(0)), a.words);
    }

    @Test
    public void revealLetterCostsCoinsAndTheLastOneSolves() {
        // Holding exactly 26, one reveal's price as traced below, the reveal is refused and
        // nothing is spent or placed.
        prefs.edit().putInt("coins", 26).commit();
        MainActivity a = start();
        a.ivShowLetter.performClick();
        assertEquals("Lacag kugu filan ma haysatid", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.tv1.getText().toString());
        assertEquals(26, prefs.getInt("coins", 0));
        controller.pause().stop().destroy();

        prefs.edit().putInt("coins", 200).commit();
        a = start();
        String word = a.words;
        a.ivShowLetter.performClick();
        // 200 - 26 = 174, and the first letter fills the first slot.
        assertEquals(174, prefs.getInt("coins", 0));
        assertEquals("" + word.charAt(0), a.tv1.getText().toString());
        for (int i = 1; i < word.length(); i++) a.ivShowLetter.performClick();
        a.ivShowLetter.performClick();
        // An extra click on a full word costs nothing, and the solve still pays 3: for 4 letters,
        // 200 - 26 × 4 + 3 = 99.
        assertEquals(200 - 26 * word.length() + 3, prefs.getInt("coins", 0));
        idle(800);
        assertEquals(1, prefs.getInt("WordPos", 0));
        assertNotEquals(word, a.words);
    }

    @Test
    public void shufflePaysAndSavesTheNewOrderOnlyBeforeALetterIsPlaced() {
        MainActivity a = start();
        a.ivShuffle.performClick();
        // A shuffle costs 1, taking 11 to 10, and the visible tile order is saved as one string.
        assertEquals(10, prefs.getInt("coins", 0));
        assertEquals(String.join("", shown(tiles(a))), prefs.getString("randomChars", ""));

        tap(a, a.words.substring(0, 1));
        // Once a letter is placed, shuffling is refused with a toast and no charge.
        a.ivShuffle.performClick();
        assertEquals("Marka hore erayga dhammaystir!..", ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs.getInt("coins", 0));
        controller.pause().stop().destroy();

        prefs.edit().putInt("coins", 0).commit();
        a = start();
        String order = prefs.getString("randomChars", "");
        a.ivShuffle.performClick();
        assertEquals("Lacag kugu filan ma haysatid", ShadowToast.getTextOfLatestToast());
        assertEquals(order, prefs.getString("randomChars", ""));
    }

    @Test
    public void rewardedVideoPaysAndHidesUntilTheNextAdLoads() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.lVideoAd.getVisibility());
        a.lVideoAd.performClick();
        // runOneTask runs only the show posted by the rewarded stub, which rewards at once: the
        // button hides and 3 coins are saved.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.INVISIBLE, a.lVideoAd.getVisibility());
        assertEquals(14, prefs.getInt("coins", 0));
        // After 2.1 s a new ad has loaded and the button is back.
        idle(2100);
        assertEquals(View.VISIBLE, a.lVideoAd.getVisibility());
        assertEquals("14", a.tvCoin.getText().toString());
    }

    @Test
    public void backShowsAdReleasesMusicAndOpensBase() {
        MainActivity a = start();
        assertEquals(1, playersCreated);
        assertEquals(R.raw.nature_back, resId(a.playerMusic));
        int loads = adLoads();
        // Back must release the music player to END, start Base and finish; two "AD" lines follow
        // within 100 ms.
        a.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.playerMusic).getState());
        assertEquals(Base.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        idle(100);
        assertEquals(loads + 2, adLoads());
    }

    @Test
    public void aRestartResumesTheSameWordTilesAndCoinsAndTheNextWordDrawsNewExtras() {
        MainActivity a = start();
        // The paid shuffle brings coins to 10 and saves an order, both of which the next activity
        // must restore.
        a.ivShuffle.performClick();
        String word = a.words;
        List<String> tiles = shown(tiles(a));
        controller.pause().stop().destroy();

        a = start();
        assertEquals(word, a.words);
        assertEquals(tiles, shown(tiles(a)));
        assertEquals("10", a.tvCoin.getText().toString());

        String extras = prefs.getString("addChars", "");
        tap(a, word);
        idle(800);
        assertNotEquals(extras, prefs.getString("addChars", ""));
    }
}
