/*
 * Runs one screen of a word-guessing game: it picks the current word through a shuffled index
 * order kept in Database, pads it with extra letters from ResAdapter, and shows those letters
 * shuffled on up to nine letter buttons above a row of answer slots. Each tap copies a button's
 * letter into the next slot. When the last slot is filled, sameWord() checks the answer, then
 * either pays coins and moves on to the next word or level, or shakes the row and clears it.
 * Progress, coins, the padding letters, the shuffled button order and a flag saying whether that
 * order belongs to the current word all live in the "userData" SharedPreferences, so reopening the
 * screen shows the same word and layout. Interstitial and rewarded ads are loaded on create,
 * restart and resume; a finished rewarded ad adds coins.
 */
package com.calvidex.wordgame;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Field values live only as long as the activity; everything that must survive a restart is
 * written to "userData" through the save* helpers below and read back in onCreate and newWord().
 */
public class MainActivity extends AppCompatActivity {

    //============ Variables ===================
    int wordPos, level, levCounter, wordLength;
    /**
     * position is the 0-based index of the next empty slot. coins = 11 only applies when no saved
     * value exists (getCoins() uses it as default). defWin is paid per solved word, showPrice per
     * revealed letter, shufflePrice per reshuffle, rewardValue per rewarded ad; triedCounter
     * counts answers checked and gates the interstitial after wrong ones.
     */
    int position = 0, coins = 11, defWin = 3, showPrice = 26, shufflePrice = 1, rewardValue = 3, triedCounter = 0;
    /**
     * isShuffled mirrors the "isShuffled" preference: true means the saved "randomChars" string
     * already belongs to the current word and is reused instead of shuffled again. backMusic and
     * clickMusic come from the "sw0" and "sw1" settings.
     */
    boolean isShuffled, backMusic, clickMusic;


    ResAdapter res;
    Database db;

    /**
     * words is the answer for the current word; wordAndRandom is that answer followed by the
     * padding letters; randomCharsSaved is the raw saved button order.
     */
    String randomCharsSaved, words, wordAndRandom;

    /**
     * Letters placed in the slots, one per index; its length is set to the word length in
     * checkWordCount() and clear(), and sameWord() compares it as a whole.
     */
    char[] inputChars;

    ImageView ivShuffle, ivShowLetter;
    ArrayList<Integer> numberList = new ArrayList<>();
    ArrayList<Integer> numberList1 = new ArrayList<>();
    /**
     * Letters in the order they appear on tvC1, tvC2, …; index i labels button i + 1.
     */
    ArrayList<Character> randomChars = new ArrayList<>();

    LinearLayout linearTvs, lVideoAd;

    /**
     * tv1..tv9 are the answer slots filled left to right; tvC1..tvC9 below are the tappable letter
     * buttons.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvNo, tvHint, tvCoin;
    TextView tvC1, tvC2, tvC3, tvC4, tvC5, tvC6, tvC7, tvC8, tvC9;

    /**
     * Null until a load succeeds, and set back to null once shown or failed, so showAd() never
     * shows the same ad twice.
     */
    private InterstitialAd mInterstitial;

    /**
     * Null until loadRewarded() succeeds, and cleared once a reward is earned.
     */
    private RewardedAd mRewardedAd;

    /**
     * player carries click and result sounds, playerCoin the coin sound, playerMusic the
     * background track; each is replaced by a new MediaPlayer when its sound is played again.
     */
    MediaPlayer player, playerCoin, playerMusic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The initialization callback is empty; ad loads below are issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The saved settings must be read before onResume() calls playBackMusic(), or backMusic is
        // still false and the music never starts.
        loadAds();
        loadRewarded();
        getSwitch1State();

        // initialize the variables
        initialize();

        // get the coins
        getCoins();

        // animation the coins Text View
        tvCoinAnimate();

        // save the word indexes shuffled for EASY words
        saveRandomToDb(res.wordsEasy, 0, db.getEasyWord());

        // save the word indexes shuffled for NORMAL words
        saveRandomToDb(res.wordsNormal, 1, db.getNormalWord());

        // save the word indexes shuffled for HARD words
        saveRandomToDb(res.wordsHard, 2, db.getHardWord());
        Log.d("wordsHardRandom", db.getHardWord().get(0) + "");

        // get where the player stopped and the level
        getCurrentLev();

        // new word after completing previous one
        newWord();

        // Each letter button plays sound 2 and passes all nine slots plus itself to
        // clickTvCommon(), which decides from position and word length which slot receives the
        // letter.
        tvC1.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC1);
        });

        tvC2.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC2);
        });

        tvC3.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC3);
        });
        tvC4.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC4);
        });
        tvC5.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC5);
        });

        tvC6.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC6);
        });

        tvC7.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC7);
        });
        tvC8.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC8);
        });
        tvC9.setOnClickListener(view -> {
            releasePlayer();
            play(2);
            clickTvCommon(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvC9);
        });

        // The list is reloaded from preferences first because clear() empties randomChars after
        // every answer, while the buttons keep their labels; ivShuffleClicked() then reshuffles
        // that reloaded list.
        ivShuffle.setOnClickListener(view -> {
            releasePlayer();
            play(1);
            getShuffledRandomChars();
            ivShuffleClicked();

        });

        ivShowLetter.setOnClickListener(view -> {
            releasePlayer();
            play(1);
            setIvShowLetterClicked();
        });

        // The reward button becomes visible only after loadRewarded() succeeds; tapping it before
        // an ad is ready just logs.
        lVideoAd.setOnClickListener(view -> showRewardedAd());

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests fresh ads when the activity returns from the stopped state; onResume() runs
        // next and requests them as well.
        loadRewarded();
        loadAds();
    }

    /**
     * On success stores the ad and shows the reward button that initialize() hid; on failure only
     * logs, so the button keeps whatever visibility it had.
     */
    private void loadRewarded() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(final RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d("AdLoaded", "Ad loaded");
                lVideoAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdFailed", loadAdError.getMessage());

            }
        });
    }

    /**
     * Counts tvCoin up from 0 to the coin value at call time over 2 seconds; with 14 coins the
     * text steps 0, 1, … 14. Later changes to coins are not tracked by a running animator.
     */
    private void tvCoinAnimate() {
        int duration = 2000;
        int startValue = 0;
        int endValue = coins;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> tvCoin.setText(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    /**
     * Shows the loaded rewarded ad if there is one; all coin changes happen in the reward
     * listener, not in the full-screen callbacks, which only call super.
     */
    private void showRewardedAd() {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("reward", "User earned the reward");
                    lVideoAd.setVisibility(View.INVISIBLE);
                    // With the default rewardValue of 3, a balance of 11 becomes 14 and is saved
                    // at once.
                    coins += rewardValue;
                    saveCoins();
                    lVideoAd.setVisibility(View.INVISIBLE);
                    // apply() updates the in-memory preferences immediately, so this reads back
                    // the value just saved before the count-up animation uses it.
                    getCoins();
                    tvCoinAnimate();
                    playCoins();

                    // Clearing the reference and loading a new ad keeps the button hidden until
                    // the next ad arrives.
                    mRewardedAd = null;
                    MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    loadRewarded();
                }
            });
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                }
            });


        } else {
            Log.d("reward", "Not ready yet.");
        }
    }

    /**
     * Loads the interstitial asynchronously; showAd() only shows it once onAdLoaded has stored it.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitial reference will be null until
                        // an ad is loaded.
                        mInterstitial = interstitialAd;
                        Log.d("AD", "Ad is loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("ADFailed", loadAdError.getMessage());
                        mInterstitial = null;
                    }
                });

    }

    /**
     * Callers (sameWord(), the back button) carry on whether or not an ad is ready; when none is
     * loaded this only logs.
     */
    private void showAd() {
        if (mInterstitial != null) {
            mInterstitial.show(MainActivity.this);

            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    mInterstitial = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // As soon as the ad is on screen the reference is dropped and the next
                    // interstitial is requested; dismissal does the same, so a load may be
                    // requested twice per ad.
                    mInterstitial = null;
                    MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    loadAds();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mInterstitial = null;
                    MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });

                    loadAds();
                }
            });

        } else {
            Log.d("notReady", "Ad wasn't ready yet");
        }
    }


    /**
     * This method is for setText(the charAt(position))
     */

    private void setIvShowLetterClicked() {
        // Every slot is filled while the board waits to be cleared, so no letter is left to reveal.
        if (position >= wordLength) {
            // Also stops a reveal during the 600–800 ms wait after the last slot is filled, when
            // position equals wordLength and clear() has not yet reset it.
            return;
        }
        // The balance must be strictly greater than the price: with showPrice 26, a balance of 27
        // is allowed and leaves 1, while 26 shows the toast.
        if (coins > showPrice) {

            playCoins();

            coins = coins - showPrice;

            tvCoin.setText("" + coins);

            saveCoins();

            // Reveals the correct letter for the next empty slot: at position 2 the third letter
            // of words goes into tv3.
            if (position == 0) {
                tv1.setText(String.valueOf(words.charAt(position)));
            } else if (position == 1) {
                tv2.setText(String.valueOf(words.charAt(position)));
            } else if (position == 2) {
                tv3.setText(String.valueOf(words.charAt(position)));
            } else if (position == 3) {
                tv4.setText(String.valueOf(words.charAt(position)));

            } else if (position == 4) {
                tv5.setText(String.valueOf(words.charAt(position)));

            } else if (position == 5) {
                tv6.setText(String.valueOf(words.charAt(position)));

            } else if (position == 6) {
                tv7.setText(String.valueOf(words.charAt(position)));

            } else if (position == 7) {
                tv8.setText(String.valueOf(words.charAt(position)));

            } else if (position == 8) {
                tv9.setText(String.valueOf(words.charAt(position)));
            }

            // Recording the revealed letter lets sameWord() compare the slots exactly as if the
            // player had tapped it.
            inputChars[position] = words.charAt(position);

            position++;

            // When the last slot was revealed, sameWord() checks the letters placed before it too.
            if (position == wordLength) {
                sameWord();
            }

        } else {
            // Shown when the balance does not exceed showPrice; nothing is deducted.
            Toast.makeText(getApplicationContext(), "Lacag kugu filan ma haysatid", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This method is for changing the shuffle bottom letters
     * and for using coins to shuffle
     */

    private void ivShuffleClicked() {

        // Reshuffling is refused once any slot holds a letter; the toast is shown and no coins are
        // spent.
        if (position > 0) {
            Toast.makeText(getApplicationContext(), "Marka hore erayga dhammaystir!..", Toast.LENGTH_SHORT).show();
        } else if (coins > 0) {
            coins = coins - shufflePrice;
            playCoins();
            saveCoins();
            // "randomChars" are saved on starting of each word
            // and is shuffled on it's collection
            Collections.shuffle(randomChars);
            // Relabels the buttons from the newly shuffled list; saving it right after means a
            // reopened screen shows this order.
            setTvs();
            saveShuffledRandomChars();
            // after shuffling every time we need to save it to not shuffle this saved one on next word
            isShuffled = true;
            saveIsShuffled();

        } else {
            Toast.makeText(getApplicationContext(), "Lacag kugu filan ma haysatid", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * this method loads the current word of the current level,
     * using "wordPos" as index into the saved random word order
     */
    private void newWord() {

        // The stored order list maps wordPos to an index in the word table; for example if the
        // easy order is [3, 0, 4, …] and wordPos is 0, word 3 is used. A level other than 0–2
        // leaves words unchanged.
        if (level == 0) {
            words = res.getWordsEasy(db.getEasyWord().get(wordPos));
        } else if (level == 1) {
            words = res.getWordsNormal(db.getNormalWord().get(wordPos));
        } else if (level == 2) {
            words = res.getWordsHard(db.getHardWord().get(wordPos));

        }

        // Order matters: shuffleChars() fills randomChars, checkWordCount() sizes the slots and
        // inputChars, and setTvs() then labels the buttons from randomChars.
        shuffleChars();

        checkWordCount();

        Log.d("Words", words);
        setTvs();

    }

    /**
     * All the needed initialization hare of the variables
     */
    private void initialize() {
        // calls the res constructor
        res = new ResAdapter();

        // calls the database
        db = new Database(this);


        linearTvs = findViewById(R.id.linearTvs);

        lVideoAd = findViewById(R.id.lnVideoAd);
        // Hidden until loadRewarded() reports a loaded ad.
        lVideoAd.setVisibility(View.INVISIBLE);


        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);

        tvNo = findViewById(R.id.tvNo);
        tvHint = findViewById(R.id.tvHint);

        ivShuffle = findViewById(R.id.ivShuffle);
        tvCoin = findViewById(R.id.tvCoin);

        ivShowLetter = findViewById(R.id.ivShowLetter);

        tvC1 = findViewById(R.id.tvC1);
        tvC2 = findViewById(R.id.tvC2);
        tvC3 = findViewById(R.id.tvC3);
        tvC4 = findViewById(R.id.tvC4);
        tvC5 = findViewById(R.id.tvC5);
        tvC6 = findViewById(R.id.tvC6);
        tvC7 = findViewById(R.id.tvC7);
        tvC8 = findViewById(R.id.tvC8);
        tvC9 = findViewById(R.id.tvC9);


    }

    /**
     * Sizes the board for the current word: levels 0 and 1 use six buttons and 3- or 4-letter
     * words, level 2 uses all nine buttons and words of 3 to 9 letters. Slots past the word length
     * are hidden.
     */
    private void checkWordCount() {
        // Restores every slot and button that an earlier, shorter word may have hidden before new
        // ones are hidden below.
        showTopTvs();

        Log.d("level", "" + level);

        wordLength = words.length();

        // A 4-letter easy word shows tv1–tv4 and tvC1–tvC6: four answer letters plus two padding
        // letters.
        if (words.length() == 4 && (level == 0 || level == 1)) {
            inputChars = new char[4];

            tvC7.setVisibility(View.GONE);
            tvC8.setVisibility(View.GONE);
            tvC9.setVisibility(View.GONE);

            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);

        } else if (words.length() == 3 && (level == 0 || level == 1)) {
            inputChars = new char[3];

            tvC7.setVisibility(View.GONE);
            tvC8.setVisibility(View.GONE);
            tvC9.setVisibility(View.GONE);

            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);


        } else if (words.length() == 3 && level == 2) {
            // At level 2 the nine buttons stay visible and only the answer slots are trimmed; a
            // 3-letter hard word shows tv1–tv3.
            inputChars = new char[words.length()];

            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);

        } else if (words.length() == 4 && level == 2) {
            inputChars = new char[words.length()];

            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);


        } else if (words.length() == 5 && level == 2) {

            inputChars = new char[words.length()];

            tv6.setVisibility(View.GONE);
            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);


        } else if (words.length() == 6 && level == 2) {
            inputChars = new char[words.length()];

            tv7.setVisibility(View.GONE);
            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);



        } else if (words.length() == 7 && level == 2) {
            inputChars = new char[words.length()];

            tv8.setVisibility(View.GONE);
            tv9.setVisibility(View.GONE);

        } else if (words.length() == 8 && level == 2) {
            inputChars = new char[words.length()];

            tv9.setVisibility(View.GONE);

        } else if (words.length() == 9 && level == 2) {
            inputChars = new char[words.length()];

        }
    }

    /**
     * Updates the counter and coin text, then labels the buttons; tvNo shows levCounter + 1, so
     * after 4 solved words it reads 5.
     */
    private void setTvs() {

        Log.d("levelVer", "" + level);

        tvNo.setText("" + (levCounter + 1));
        tvCoin.setText("" + coins);

        // Levels 0 and 1 always have six letters in randomChars (4 + 2 or 3 + 3), matching the six
        // visible buttons tvC1–tvC6.
        if ((words.length() == 4 || words.length() == 3) && (level == 0 || level == 1)) {

            tvC1.setText(String.valueOf(randomChars.get(0)));
            tvC2.setText(String.valueOf(randomChars.get(1)));
            tvC3.setText(String.valueOf(randomChars.get(2)));
            tvC4.setText(String.valueOf(randomChars.get(3)));
            tvC5.setText(String.valueOf(randomChars.get(4)));
            tvC6.setText(String.valueOf(randomChars.get(5)));

            if (level == 0) {
                // The hint uses the same stored index as the word, so hint and answer stay paired.
                tvHint.setText(res.getHintEasy(db.getEasyWord().get(wordPos)));
            } else if (level == 1) {
                tvHint.setText(res.getHintNormal(db.getNormalWord().get(wordPos)));
            }

        } else if (level == 2) {
            levelHardFunction();
        }


    }

    /**
     * At level 2 word plus padding always totals nine letters (3 + 6 up to 9 + 0), one per button.
     */
    private void levelHardFunction() {

        Log.d("ViaSetTV", "" + randomChars.get(0));

        Log.d("hint", res.getHintHard(db.getHardWord().get(wordPos)));
        tvC1.setText(String.valueOf(randomChars.get(0)));
        tvC2.setText(String.valueOf(randomChars.get(1)));
        tvC3.setText(String.valueOf(randomChars.get(2)));
        tvC4.setText(String.valueOf(randomChars.get(3)));
        tvC5.setText(String.valueOf(randomChars.get(4)));
        tvC6.setText(String.valueOf(randomChars.get(5)));
        tvC7.setText(String.valueOf(randomChars.get(6)));
        tvC8.setText(String.valueOf(randomChars.get(7)));
        tvC9.setText(String.valueOf(randomChars.get(8)));

        tvHint.setText(res.getHintHard(db.getHardWord().get(wordPos)));

    }

    /**
     * Builds the letter pool for the current word and restores or creates its button order.
     * Padding is 6 − length letters at levels 0 and 1 and 9 − length at level 2; for "CAT" at
     * level 0 that is "CAT" plus three letters from getAddChars().
     */
    public void shuffleChars() {
        // Writes the current padding letters back under "addChars", so on a first run the default
        // from ResAdapter becomes the stored value.
        saveAddChars();
        if (words.length() == 4 && (level == 0 || level == 1)) {

            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1);
        } else if ((words.length() == 3) && (level == 0 || level == 1)) {

            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1) + getAddChars().charAt(2);

        } else if ((words.length() == 3) && level == 2) {

            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1) + getAddChars().charAt(2) + getAddChars().charAt(3) + getAddChars().charAt(4) + getAddChars().charAt(5);

        } else if ((words.length() == 4) && level == 2) {

            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1) + getAddChars().charAt(2) + getAddChars().charAt(3) + getAddChars().charAt(4);

        } else if (words.length() == 5) {

            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1) + getAddChars().charAt(2) + getAddChars().charAt(3);

        } else if (words.length() == 6) {
            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1) + getAddChars().charAt(2);

        } else if (words.length() == 7) {
            wordAndRandom = words + getAddChars().charAt(0) + getAddChars().charAt(1);

        } else if (words.length() == 8) {
            wordAndRandom = words + getAddChars().charAt(0);

        } else if (words.length() == 9) {
            wordAndRandom = words;
        }

        Log.d("LastWord", wordAndRandom);

        getIsShuffled(); // get the boolean is shuffled or not from preferences
        randomChars(); // selecting the 3or4 or 5 or 6 or 7 or 8 or 9  chars "need of use is for shuffle"
        // false means a new word: shuffle once and save that order. true means the saved order
        // already belongs to this word, so it replaces the unshuffled pool and the layout matches
        // the last session.
        if (!isShuffled) {
            // if is not shuffled
            Collections.shuffle(randomChars);
            isShuffled = true;
            saveIsShuffled();
            saveShuffledRandomChars();

        } else {
            // already shuffled saved random chars
            getShuffledRandomChars();
        }


    }

    @Override
    public void onBackPressed() {
        // The interstitial, if loaded, is shown before leaving for the Base screen.
        showAd();

        super.onBackPressed();
        releaseMusicPlayer();
        // Saving true makes the next visit reuse the saved button order rather than shuffle the
        // same word again.
        isShuffled = true;
        saveIsShuffled();
        Intent intent = new Intent(getApplicationContext(), Base.class);
        // CLEAR_TOP brings an existing Base instance forward and removes activities above it;
        // finish() removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the music here pairs with onResume(), which creates a new track, so only one
        // plays at a time; the reward button is hidden until the next ad loads.
        releaseMusicPlayer();
        lVideoAd.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playBackMusic();
        loadRewarded();
        loadAds();
    }

    /**
     * Rebuilds randomChars from wordAndRandom in its original order, answer letters first and
     * padding after; shuffling happens in the caller.
     */
    private void randomChars() {
        randomChars = new ArrayList<>();

        for (int i = 0; i < wordAndRandom.length(); i++) {
            randomChars.add(wordAndRandom.charAt(i));

            Log.d("randomChars", "" + wordAndRandom.charAt(i));
        }
    }


    /**
     * Called when the last slot is filled. Both sides are uppercased, so placed letters c, a, t
     * match the word "Cat".
     */
    private void sameWord() {

        String inputWord = String.valueOf(inputChars).toUpperCase();

        Log.d("inputWord", inputWord);

        if (words.toUpperCase().equals(inputWord)) {
            showAd();
            releasePlayer();
            play(3);
            // triedCounter is raised on correct answers too, so they also count toward the
            // interstitial threshold below.
            triedCounter++;

            // after solving the word the next one will come shuffled
            // because the word saved in preference isShuffled will be false
            isShuffled = false;

            // With defWin 3, a balance of 14 becomes 17.
            coins = coins + defWin;
            saveCoins();
            tvCoinAnimate();
            saveIsShuffled();

            // delay1() and delayTvsAnimate() both wait 800 ms on the same main-thread Handler
            // queue; delay1() is posted first, so clear() runs before newWord() loads the next
            // word.
            delay1();
            wordPos++;
            levCounter++;

            saveWordPos();
            // Resets the stored padding letters to ResAdapter's first seven, replacing whatever
            // "addChars" held for the solved word.
            saveAddCharsNewLevel();
            congratsAnimation();
            playCoins();

            Log.d("WordPos", "" + wordPos);

            // When wordPos reaches the list length the level ends: with 20 easy words, solving the
            // one at wordPos 19 makes wordPos 20, so the player moves to level 1 at wordPos 0.
            if (level == 0 && wordPos == res.wordsEasy.length) {

                level = 1;
                wordPos = 0;
                saveWordPos();
                saveCurrentLev();


            } else if (level == 1 && wordPos == res.wordsNormal.length) {
                level = 2;
                wordPos = 0;
                saveWordPos();
                saveCurrentLev();


            } else if (level == 2 && wordPos == res.wordsHard.length) {
                level = 2;
                wordPos = 0;
                saveWordPos();
                saveCurrentLev();


            }

            Log.d("WordPosNew", "" + wordPos);
            delayTvsAnimate();


        } else {
            // 6 times tries is done
            if (triedCounter >= 6) {
                triedCounter = 0;
                showAd();
            }
            triedCounter++;

            releasePlayer();
            play(4);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            linearTvs.startAnimation(anim);
            // The word, its button labels and the saved order stay the same; only the slots are
            // emptied after 600 ms.
            delay();


        }


    }

    /**
     * Waits 600 ms so the wrong letters stay visible while the shake plays before clear() empties
     * them.
     */
    private void delay() {
        final Handler handler = new Handler();
        handler.postDelayed(this::clear, 600);

    }

    /**
     * Resets the board for another attempt or the next word. randomChars is emptied here while the
     * button labels remain, which is why the shuffle button reloads the list from preferences
     * first.
     */
    private void clear() {

        numberList.clear();
        numberList1.clear();
        randomChars.clear();

        // position 0 sends the next tap to tv1 again; re-enabling the buttons undoes
        // clickPosition().
        position = 0;
        enableTvCsAndColor();

        // Sized from words at call time; after a correct answer newWord() runs afterwards and
        // checkWordCount() sizes it again for the new word.
        inputChars = new char[words.length()];

        wordAndRandom = "";

        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        tv7.setText("");
        tv8.setText("");
        tv9.setText("");


    }

    /**
     * Undoes clickPosition(): each used button becomes tappable again and loses the highlight
     * color.
     */
    private void enableTvCsAndColor() {
        tvC1.setEnabled(true);
        tvC2.setEnabled(true);
        tvC3.setEnabled(true);
        tvC4.setEnabled(true);
        tvC5.setEnabled(true);
        tvC6.setEnabled(true);
        tvC7.setEnabled(true);
        tvC8.setEnabled(true);
        tvC9.setEnabled(true);

        tvC1.setTextColor(getResources().getColor(R.color.black));
        tvC2.setTextColor(getResources().getColor(R.color.black));
        tvC3.setTextColor(getResources().getColor(R.color.black));
        tvC4.setTextColor(getResources().getColor(R.color.black));
        tvC5.setTextColor(getResources().getColor(R.color.black));
        tvC6.setTextColor(getResources().getColor(R.color.black));
        tvC7.setTextColor(getResources().getColor(R.color.black));
        tvC8.setTextColor(getResources().getColor(R.color.black));
        tvC9.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Only slots tv4–tv9 and buttons tvC7–tvC9 are ever hidden by checkWordCount(), so only those
     * are restored.
     */
    private void showTopTvs() {
        tv4.setVisibility(View.VISIBLE);
        tv5.setVisibility(View.VISIBLE);
        tv6.setVisibility(View.VISIBLE);
        tv7.setVisibility(View.VISIBLE);
        tv8.setVisibility(View.VISIBLE);
        tv9.setVisibility(View.VISIBLE);

        tvC7.setVisibility(View.VISIBLE);
        tvC8.setVisibility(View.VISIBLE);
        tvC9.setVisibility(View.VISIBLE);


    }

    private void animTvs() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_ight);//leftright
        linearTvs.startAnimation(animation);
    }

    /**
     * Slides the slot row and empties it 800 ms after a correct answer, giving the success sound
     * and particles time to start.
     */
    private void delay1() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {

            animTvs();
            clear();


        }, 800);
    }

    /**
     * 800 ms after a correct answer, slides in the hint and number views and loads the next word,
     * which sets their new text.
     */
    private void delayTvsAnimate() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {

            tvHint.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.left_ight));
            tvNo.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.left_ight));
            newWord();


        }, 800);
    }

    /**
     * Routes a button tap to the slot for the current position, for words of 3 to 9 letters. When
     * position already equals the word length (last slot filled, clear() not yet run) no branch
     * matches and the tap does nothing.
     */
    private void clickTvCommon(TextView one, TextView two, TextView three, TextView four, TextView five,
                               TextView six, TextView seven, TextView eight, TextView nine, TextView current) {

        if (words.length() == 3) {
            // below from must be only for 3 length of words

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            }

        } else if (words.length() == 4) {
            // below from must be only for 4 length of words

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            }
        } else if (words.length() == 5) {
            // below from must be only for 5 length of words

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            } else if (position == 4) {

                clickPosition(position, five, current);

            }
        } else if (words.length() == 6) {

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            } else if (position == 4) {

                clickPosition(position, five, current);

            } else if (position == 5) {

                clickPosition(position, six, current);

            }
        } else if (words.length() == 7) {

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            } else if (position == 4) {

                clickPosition(position, five, current);

            } else if (position == 5) {

                clickPosition(position, six, current);

            } else if (position == 6) {

                clickPosition(position, seven, current);

            }
        } else if (words.length() == 8) {

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            } else if (position == 4) {

                clickPosition(position, five, current);

            } else if (position == 5) {

                clickPosition(position, six, current);

            } else if (position == 6) {

                clickPosition(position, seven, current);

            } else if (position == 7) {

                clickPosition(position, eight, current);

            }
        } else if (words.length() == 9) {

            if (position == 0) {

                clickPosition(position, one, current);


            } else if (position == 1) {

                clickPosition(position, two, current);


            } else if (position == 2) {

                clickPosition(position, three, current);

            } else if (position == 3) {

                clickPosition(position, four, current);

            } else if (position == 4) {

                clickPosition(position, five, current);

            } else if (position == 5) {

                clickPosition(position, six, current);

            } else if (position == 6) {

                clickPosition(position, seven, current);

            } else if (position == 7) {

                clickPosition(position, eight, current);

            } else if (position == 8) {

                clickPosition(position, nine, current);

            }
        }


    }

    /**
     * Copies the tapped letter into slot tv, disables and highlights the tapped button so it
     * cannot be used twice, and records the letter in inputChars at pos.
     */
    private void clickPosition(int pos, TextView tv, TextView current) {
        tv.setText(current.getText().toString());
        current.setEnabled(false);
        current.setTextColor(getResources().getColor(R.color.highlight));

        inputChars[pos] = (current.getText().charAt(0));

        // The check runs when the last index is filled, e.g. pos 2 for a 3-letter word; position
        // is still raised afterwards, so it equals the word length until clear() resets it.
        if (pos == 2 && words.length() == 3) {


            sameWord();

        } else if (pos == 3 && words.length() == 4) {

            sameWord();

        } else if (pos == 4 && words.length() == 5) {

            sameWord();
        } else if (pos == 5 && words.length() == 6) {

            sameWord();

        } else if (pos == 6 && words.length() == 7) {

            sameWord();

        } else if (pos == 7 && words.length() == 8) {

            sameWord();

        } else if (pos == 8 && words.length() == 9) {
            sameWord();

        } else if (pos == 9 && words.length() == 10) {
            sameWord();
        }

        // Advancing after the check means sameWord() sees position at the last index, not past it.
        position++;
    }


    // below are the preferences helper methods

    private void getCurrentLev() {
        // Defaults of 0 start a new player on the first easy word at level 0.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);

        wordPos = sharedPreferences.getInt("WordPos", 0);
        level = sharedPreferences.getInt("level", 0);
        levCounter = sharedPreferences.getInt("levCounter", 0);

        Log.d("WordPosFromEdit", "" + wordPos);

    }

    /**
     * Saves position, level and solved count together so getCurrentLev() restores a consistent
     * state.
     */
    private void saveWordPos() {
        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
        editor.putInt("WordPos", wordPos);
        editor.putInt("level", level);
        editor.putInt("levCounter", levCounter);
        editor.apply();

    }

    private void saveCurrentLev() {
        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
        editor.putInt("level", level);
        editor.putInt("levCounter", levCounter);
        editor.apply();

    }

    /**
     * Returns the stored padding letters, or on first use the first seven letters from
     * res.extraChars(); shuffleChars() uses at most six of them (3-letter hard word).
     */
    private String getAddChars() {
        char[] s = new char[7];
        for (int i = 0; i < 7; i++) {
            s[i] = res.extraChars().get(i);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);

        return sharedPreferences.getString("addChars", String.valueOf(s));

    }

    /**
     * Writes back the value read from getAddChars(), so the padding for a word stays fixed across
     * restarts until saveAddCharsNewLevel() replaces it.
     */
    private void saveAddChars() {
        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();

        editor.putInt("WordPos", wordPos);
        editor.putString("addChars", getAddChars());
        editor.apply();

    }

    /**
     * Replaces the stored padding with the first seven letters of res.extraChars() after each
     * solved word.
     */
    private void saveAddCharsNewLevel() {
        char[] s = new char[7];
        for (int i = 0; i < 7; i++) {
            s[i] = res.extraChars().get(i);
        }

        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();

        editor.putInt("WordPos", wordPos);
        editor.putString("addChars", String.valueOf(s));
        editor.apply();

    }

    /**
     * Creates the random word order for one level, but only when that level's stored list is
     * empty. For 5 words it builds 0–4, shuffles to e.g. [3, 0, 4, 1, 2] and adds them in that
     * order, so wordPos 0 maps to word 3.
     */
    private void saveRandomToDb(String[][] array, int lev, ArrayList<Integer> array1) {

        if (array1.size() == 0) {
            ArrayList<Integer> numberRandom = new ArrayList<>();

            for (int i = 0; i < array.length; i++) {
                numberRandom.add(i);
            }

            Collections.shuffle(numberRandom);

            Log.d("numberRandom", numberRandom.get(0) + "");

            if (lev == 0) {

                // Easy
                for (int i = 0; i < array.length; i++) {
                    db.addRandomEasy(numberRandom.get(i));
                }

            } else if (lev == 1) {

                for (int i = 0; i < array.length; i++) {
                    db.addRandomNormal(numberRandom.get(i));
                }

            } else if (lev == 2) {

                for (int i = 0; i < array.length; i++) {
                    db.addRandomHard(numberRandom.get(i));
                }

            }
            numberRandom.clear();
        }

    }


    private void getIsShuffled() {
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);

        // Defaults to false, so the first word after install is shuffled in shuffleChars().
        isShuffled = sharedPreferences.getBoolean("isShuffled", false);
    }

    private void saveIsShuffled() {
        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();

        editor.putBoolean("isShuffled", isShuffled);
        editor.apply();

    }

    /**
     * Replaces randomChars with the saved order, one list entry per character of the stored
     * string.
     */
    private void getShuffledRandomChars() {
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);

        randomCharsSaved = sharedPreferences.getString("randomChars", String.valueOf(randomChars));

        randomChars.clear();

        for (int i = 0; i < randomCharsSaved.length(); i++){
            randomChars.add(i, randomCharsSaved.charAt(i));
        }


    }

    private void saveShuffledRandomChars() {

        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();

        // Stored without separators so getShuffledRandomChars() can read back one character per
        // button.
        editor.putString("randomChars", charsToString(randomChars));

        Log.d("savedShuffled", charsToString(randomChars));

        editor.apply();

    }
    /*
    ArrayList<Character> list is joined into one String without separators
     */
    private String charsToString(ArrayList<Character> list){

        // The capacity equals the list size because each Character adds exactly one char.
        StringBuilder builder = new StringBuilder(list.size());
        for (Character chars : list){
            builder.append(chars);
        }
        return builder.toString();
    }


    private void getCoins() {
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        // The current field value is the default, so a first launch starts with 11 coins.
        coins = sharedPreferences.getInt("coins", coins);

    }

    private void saveCoins() {
        SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
        editor.putInt("coins", coins);
        editor.apply();

    }


    /**
     * Index map for play(): 0 and 1 menu click, 2 letter click, 3 clap for a correct word, 4 error
     * for a wrong one, 5 coin sound, 6 background track.
     */
    private int[] soundRes() {
        return new int[]{R.raw.click_menus, R.raw.click_menus,
                R.raw.click_word, R.raw.clap, R.raw.error, R.raw.coin_sound, R.raw.nature_back};
    }

    /**
     * Creates a new MediaPlayer on every call; callers release the previous one first through
     * releasePlayer(). Nothing plays when click sounds are off.
     */
    private void play(int val) {
        if (clickMusic) {
            player = MediaPlayer.create(MainActivity.this, soundRes()[val]);

            player.start();
        }
    }


    /**
     * Releases the previous coin player itself, since it can be called several times close
     * together, as after a correct answer.
     */
    private void playCoins() {
        if (clickMusic) {
            if (playerCoin != null) {
                playerCoin.release();
            }
            playerCoin = MediaPlayer.create(MainActivity.this, soundRes()[5]);
            playerCoin.start();
        }
    }

    /**
     * Starts the background loop only when the setting is on. onStop() releases it and onResume()
     * creates it again, so one loop plays at a time.
     */
    private void playBackMusic() {
        if (backMusic) {
            playerMusic = MediaPlayer.create(MainActivity.this, soundRes()[6]);
            playerMusic.start();
        }
    }

    /**
     * Releases the background track if one was created; onResume() creates a new one through
     * playBackMusic().
     */
    private void releaseMusicPlayer() {

        if (playerMusic != null) {
            playerMusic.release();
        }

    }

    private void releasePlayer() {

        if (player != null) {
            player.release();
        }

    }


    // particle bursts shown when a word is solved
    private void congratsAnimation() {
        // Each burst emits 80 particles from a letter button, each living 2000 ms, using three
        // differently colored drawables over tvC1 to tvC3.
        new ParticleSystem(this, 80, R.drawable.box_g, 2000)
                .setSpeedRange(0.2f, 0.5f)
                .oneShot(findViewById(R.id.tvC1), 80);
        new ParticleSystem(this, 80, R.drawable.box_y, 2000)
                .setSpeedRange(0.2f, 0.5f)
                .oneShot(findViewById(R.id.tvC2), 80);
        new ParticleSystem(this, 80, R.drawable.box_r, 2000)
                .setSpeedRange(0.2f, 0.5f)
                .oneShot(findViewById(R.id.tvC3), 80);
    }

    /**
     * "sw0" controls background music and "sw1" click and result sounds; both default to on for a
     * new player.
     */
    private void getSwitch1State() {
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        backMusic = sharedPreferences.getBoolean("sw0", true);
        clickMusic = sharedPreferences.getBoolean("sw1", true);


    }

}
