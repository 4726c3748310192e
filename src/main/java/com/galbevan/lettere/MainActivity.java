/*
 * Builds the word-grid game screen around a Gioco instance and routes user input to it. onCreate
 * sizes the grid cells, help button and main button from the display width, then wires the
 * listeners. A long press on a cell calls togliLettera with that cell's id, and swipes on cells or
 * on the grid go through onTouchEvent and become a direction code for game.movimento. The help
 * button shows the loaded rewarded ad, and onUserEarnedReward then calls togliLettera(). The
 * rewardedInterstitialAd field is shared: loadAd's callback fills it and the help button reads it.
 */
package com.galbevan.lettere;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * The activity is itself the reward listener passed to show(), so an earned reward ends up in
 * onUserEarnedReward.
 */
public class MainActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    Button btn;
    Gioco game;
    LinearLayout generale;
    /**
     * Holds the result of the latest gesture; onTouchEvent returns it as its own result.
     */
    boolean isTouch;
    int touchUpX;
    int touchDownX;
    int touchUpY;
    int touchDownY;
    int movimento;
    TextView titleView;

    /**
     * Stays null until the first load succeeds; a failed load leaves the previous value in place.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadAd();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Cell side in pixels: the width minus 125, split five ways. For example, a width of 1080
        // gives 955 / 5 = 191.
        int x = size.x - 125;
        x = x / 5;
        int y = size.y;
        this.generale = findViewById(R.id.generale);
        this.game = new Gioco("italiano.txt",generale);
        btn = findViewById(R.id.btn);
        Button btnHelp = findViewById(R.id.btnHelp);

        System.out.println("X - Y : " + x + " - " + y);

        // The help button is a square of 15% of the width left after 55dp. At density 2.625, 55dp
        // is 144 px, so 936 * 0.15 gives 140.
        btnHelp.getLayoutParams().width = (int) ((size.x - dpToPx(55)) * 0.15);
        btnHelp.getLayoutParams().height = (int) ((size.x - dpToPx(55)) * 0.15);

        btn.getLayoutParams().height = (int) ((size.x - dpToPx(55)) * 0.15);
        // The main button takes the other 85% of that width on the same row: 936 * 0.85 gives 795.
        btn.getLayoutParams().width = (int) ((size.x - dpToPx(55)) * 0.85);

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help is offered only while fewer than three letters have been removed.
                if (game.lettereRimosse < 3) {
                    if (rewardedInterstitialAd != null) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,R.style.AlertTheme);
                        builder.setMessage("To get an help you need to see a video. Do you want to continue?");
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                "YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        rewardedInterstitialAd.show(MainActivity.this, MainActivity.this);
                                        // The count rises as soon as YES is tapped, before the ad
                                        // reports any reward.
                                        game.lettereRimosse++;
                                    }
                                });

                        builder.setNegativeButton(
                                "NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Asks for a fresh ad on every click under the limit, even when no dialog was
                    // shown, so the next click may find one ready.
                    loadAd();
                } else {
                    Toast.makeText(getApplicationContext(), "You can't remove any more letters..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty button label means there is nothing to submit, so finePartita(false) is
                // skipped.
                if(btn.getText().length() > 0)
                    game.finePartita(false);
            }
        });

        for(int i=0;i<game.gg;i++){
            for(int j=0;j<game.gg;j++) {
                Resources res = getResources();
                // Resource ids are built by joining the two indices, so i=1 and j=2 gives "btn12".
                // getIdentifier returns 0 for a name that does not exist, and findViewById then
                // yields null.
                String id = "btn" + i +j;
                Button btnCreato;
                int resID = res.getIdentifier(id, "id", "com.galbevan.lettere");
                btnCreato = findViewById(resID);

                btnCreato.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        game.togliLettera(id);
                        return true;
                    }
                });
                btnCreato.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Forwards the cell's touches to the activity's swipe logic. A false
                        // result lets the button still handle its own long press.
                        return onTouchEvent(event);
                    }
                });
                btnCreato.setHeight(x);
                // setTextSize takes scaled pixels, so a 191 px cell gets 19sp text.
                btnCreato.setTextSize(x/10);
                btnCreato.setWidth(x);
            }
        }
        // Scales the text views txt0 through txt16 by the same cell size.
        for(int i =0;i<17;i++){
            Resources res = getResources();
            String id = "txt"+i;
            int resID = res.getIdentifier(id, "id", "com.galbevan.lettere");
            TextView txtCreato;
            txtCreato = findViewById(resID);
            txtCreato.setTextSize(x/7);
        }
        TextView titolo = findViewById(R.id.titolo);
        titolo.setTextSize(x/8);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView2);
        mAdView.loadAd(adRequest);

        LinearLayout griglia = findViewById(R.id.griglia);
        // Swipes that start on the grid's background are caught here too.
        griglia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Coordinates are relative to the view that received the event, so down and up are
        // compared within the same view.
        int x = (int) touchevent.getX();
        int y = (int) touchevent.getY();
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                // Returning false on press keeps the event flowing to the touched view.
                isTouch = false;
                touchDownX=x;
                touchDownY=y;
                break;
            }
            case MotionEvent.ACTION_UP ://quando alzo il dito dal display
            {
                touchUpX=x;
                touchUpY=y;
                int dx=touchUpX-touchDownX;
                int dy=touchUpY-touchDownY;
                int ScrollMinDist=30;
                // A move under 30 px on both axes counts as a tap and leaves isTouch false.
                if(Math.abs(dx)<ScrollMinDist && Math.abs(dy)<ScrollMinDist)
                    break;

                //direzione scroll
                if(Math.abs(Math.abs(dx) - Math.abs(dy))>50)
                {
                    if(Math.abs(dx)>Math.abs(dy))
                    {
                        if(dx>0) movimento=4;
                        else movimento=2;//dx<0 - sinistra
                    }
                    else
                    {
                        // Screen y grows downward, so 1 means a downward swipe and 3 an upward
                        // one.
                        if(dy>0) movimento=1;
                        else movimento=3;
                    }
                    game.movimento(movimento);
                }

                isTouch=true;
                break;
            }
        }
        return isTouch;
    }

    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Truncates toward zero and uses the system density, not the activity's.
        return (int) (px / displayMetrics.density);
    }
    public static int dpToPx(int dp) {
        // For example, at density 2.0, 55dp becomes 110 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void loadAd() {
        String adUnit = "ca-app-pub-0000000000000000/0000000000"; //video premi
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the field is set only when onAdLoaded fires.
        RewardedInterstitialAd.load(this, adUnit, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    @Override
    public void onUserEarnedReward(final RewardItem rewardItem) {
        // Unlike the long-press path, this removes a letter without naming a cell.
        game.togliLettera();
    }
}
