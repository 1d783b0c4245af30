package com.telbedex.pooclicker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbedex.pooclicker.util.GameData;
import com.telbedex.pooclicker.util.Utils;

/**
 *  Main Class
 *  Background Thread Manager
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    private TextView gangsterName, time, time2, money, moneyPerSecond, moneyPerMinute, totalMoney, moneySpent, poos, bankRaids; // DATA VIEWS

    private Button save, shop; private ImageView bank; // BUTTONS

    private Handler handler; private Runnable runner; // HANDLER STUFF

    private AlertDialog tmpAlert; // TMP DIALOG

    private String tmpLog = "DEFAULT: TEMP LOG"; // TEMP LOG MESSAGE, NEEDED FOR onClick(v) callback

    private AdView ad; private boolean adEnabled; public static AdRequest adreq; // AD STUFF

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds content, or Android
        // throws, so setFullscreen runs first.
        super.onCreate(savedInstanceState); setFullscreen(); setContentView(R.layout.activity_main);

        // loadData must run before loadViews: it sets MAIN_ACTIVITY and the values that loadViews
        // shows. The handler from loadClasses must exist before begin() posts the ticker.
        init();

        if (GameData.FIRST_START) { // SHOWS INPUT DIALOG IF FIRST START IS TRUE (TRUE IS DEFAULT)

                // Pre-fills the name field on first start. validGangsterName clears it, so any
                // reopened dialog starts empty.
                GameData.GANGSTER_NAME_EXAMPLE = Utils.randomElementFromArray(GameData.EXAMPLE_NAMES);

            showGangsterNameInputDialog();

        } else {

            Utils.showShortToast("Welcome back, " + GameData.GANGSTER_NAME + "!");

            begin();
        }
    }

    private void setFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // REMOVES HEADER
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // NO STATUS BAR
    }

    private void saveEverything() {

        // Indeterminate and not cancelable. It is dismissed only by the runnable posted back at
        // the end of the thread.
        final ProgressDialog dialog = ProgressDialog.show(this, "Saving", "Please Wait...", true); // SAVING DIALOG

        // Writes run off the UI thread so the progress dialog can show. The toast and dismiss go
        // through runOnUiThread because views may only be touched on the UI thread.
        new Thread(new Runnable() { public void run() {

            // Keys must match those read in loadData. The name and first_start are stored only
            // when the name is confirmed.
            Utils.saveInt(GameData.MAX_UNL_, GameData.MAX_UNL); // SAVE MAX UNLOCKED

            Utils.saveLong(GameData.TIME_, GameData.TIME); // SAVE TIME

            Utils.saveLong(GameData.MONEY_, GameData.MONEY); // SAVE MONEY

            Utils.saveLong(GameData.MONEY_PER_SECOND_, GameData.MONEY_PER_SECOND); // SAVE MONEY PER SECOND

            Utils.saveLong(GameData.TOTAL_MONEY_, GameData.TOTAL_MONEY); // SAVE TOTAL MONEY

            Utils.saveLong(GameData.MONEY_SPENT_, GameData.MONEY_SPENT); // SAVE MONEY SPENT

            Utils.saveLong(GameData.POOS_, GameData.POOS); // SAVE POOS

            Utils.saveLong(GameData.BANK_RAIDS_, GameData.BANK_RAIDS); // SAVE BANK RAIDS

            Utils.saveLongArray(GameData.QUANT_, GameData.QUANT); // SAVE QUANTITES

            Utils.saveLongArray(GameData.PRICES_, GameData.PRICES); // SAVE PRICES

            runOnUiThread(new Runnable(){ public void run() { Utils.showShortToast("Done Saving Game Data!"); dialog.dismiss(); }}); // TOAST DONE SAVING

            }}).start(); // THREAD
    }

    /**
     * Marks the game as running and starts a one-second ticker. The ticker keeps re-posting itself
     * until RUNNING is false, then finishes the activity.
     */
    private void begin() { gangsterName.setText("Name: " + GameData.GANGSTER_NAME); // SHOW FIRST NAME
        GameData.RUNNING = true; // KEEP ON RUNNING

        runner = new Runnable() { // RUNNABLE HANDLER

            @Override public void run() { update(); // CALL UDPATE METHOD

                // Each tick re-posts itself. Clearing RUNNING anywhere stops the chain and closes
                // the activity on the next tick, up to a second later.
                if ( GameData.RUNNING ){ handler.postDelayed(this, GameData.FRAME_DELAY); }

                else {handler.removeCallbacks(this); finish();} // ONLY IF RUNNING == true CALL DELAY AGAIN

            }

                private void update() { // UPDATE METHOD

                    // TIME counts ticks, not wall-clock time.
                    GameData.TIME += 1; // INCREASE TIME BY 1 SEC ( RUNNABLE RUNS EVERY SEC)

                    updateDataViews(); // UPDATE DATAVIEWS

                }
            };

            // RUNNING was set just above, so the first tick is always scheduled here.
            if (GameData.RUNNING) {handler.postDelayed(runner, GameData.FRAME_DELAY);} // CALL FIRST INIT AFTER x MILLISECONDS
    }

    private void init() { loadData(); loadViews(); loadClasses(); }

    private void loadClasses() {

        handler = new Handler(); // INIT HANDLER

    }

    private void updateDataViews() { // UPDATE DATA ON VIEW HERE

        // Every call credits one second of income, so calls from loadViews and the name
        // confirmation also add money. For example, 100 money at 5/s shows 105.
        GameData.MONEY += GameData.MONEY_PER_SECOND; // UPDATE GLOBAL DATA
        GameData.TOTAL_MONEY += GameData.MONEY_PER_SECOND;

        time.setText("Time (sec.): " + GameData.TIME + "s"); // SET TIME DATA VIEW (FORMATED)

        time2.setText("Time (min.): " + Utils.secondsToMinutesI((int) GameData.TIME) + "m"); // SET TIME2 DATA VIEW

        money.setText("Money: " + GameData.MONEY); // SET MONEY DATA VIEW

        moneyPerSecond.setText("Money / s: " + GameData.MONEY_PER_SECOND); // SET MONEY PER SECOND DATA VIEW

        // A per-second rate of 5 shows as 300 per minute.
        moneyPerMinute.setText("Money / m: " + GameData.MONEY_PER_SECOND * GameData.MINUTE_S); // SET MONEY PER MINUTE DATA VIEW

        totalMoney.setText("Total Money: " + GameData.TOTAL_MONEY); // SET TOTAL DATA VIEW

        moneySpent.setText("Money Spent: " + GameData.MONEY_SPENT); // SET MONEY SPENT DATA VIEW

        poos.setText("Poos Owned: " + GameData.POOS); // SET POOS DATA VIEW

        bankRaids.setText("Bank Raids: " + GameData.BANK_RAIDS); // SET BANK RAIDS DATA VIEW

    }

    private void loadData() {

        // Dialogs and the shop Intent use this as their Context, so it must be set first.
        GameData.MAIN_ACTIVITY = this;

        // Defaults apply when nothing is stored: MAX_UNL 1, name "unknown", first_start true, and
        // 0 for every counter.
        GameData.MAX_UNL = Utils.loadInt(GameData.MAX_UNL_, 1); // LOAD MAX UNLOCKED

        GameData.GANGSTER_NAME = Utils.loadString(GameData.GANGSTER_NAME_, "unknown"); // LOAD GANGSTER_NAME

        GameData.FIRST_START = Utils.loadBool(GameData.MISC_DATA, GameData.FIRST_START_, true); // LOAD FIRST_START SETTING

        GameData.TIME = Utils.loadLong(GameData.TIME_, 0); // LOAD TIME

        GameData.MONEY = Utils.loadLong(GameData.MONEY_, 0); // LOAD MONEY

        GameData.MONEY_PER_SECOND = Utils.loadLong(GameData.MONEY_PER_SECOND_, 0); // LOAD MONEY PER SECOND

        GameData.TOTAL_MONEY = Utils.loadLong(GameData.TOTAL_MONEY_, 0); // LOAD TOTAL MONEY

        GameData.MONEY_SPENT = Utils.loadLong(GameData.MONEY_SPENT_, 0); // LOAD MONEY SPENT

        GameData.POOS = Utils.loadLong(GameData.POOS_, 0); // LOAD POOS

        GameData.BANK_RAIDS = Utils.loadLong(GameData.BANK_RAIDS_, 0); // LOAD BANK RAIDS

        // The return value is ignored, so loaded values reach GameData only through the array
        // passed in.
        Utils.loadLongArray(GameData.QUANT_, GameData.QUANT); // LOAD QUANTITES

        Utils.loadLongArray(GameData.PRICES_, GameData.PRICES); // LOAD PRICES
    }

    private void loadViews() {

        gangsterName = (TextView) findViewById(R.id.gangster_name); // Name

        time = (TextView) findViewById(R.id.time); // Time1

        time2 = (TextView) findViewById(R.id.time2); // Time2

        money = (TextView) findViewById(R.id.money); // Money

        moneyPerSecond = (TextView) findViewById(R.id.money_per_second); // Money Per Second

        moneyPerMinute = (TextView) findViewById(R.id.money_per_minute); // Money Per Minute

        totalMoney = (TextView) findViewById(R.id.total_money); // Total Money

        moneySpent = (TextView) findViewById(R.id.money_spent); // Money spent

        poos = (TextView) findViewById(R.id.poos); // POOS

        bankRaids = (TextView) findViewById(R.id.bank_raids); // Bank Raids

        save = (Button) findViewById(R.id.save); // SAVE BUTTON

        shop = (Button) findViewById(R.id.shop); // Shop Open Button

        bank = (ImageView) findViewById(R.id.bank); // Add Money Button

        // ON CLICK LISTENERS

        save.setOnClickListener(this); shop.setOnClickListener(this); bank.setOnClickListener(this);

        // This also credits one second of income before the ticker starts.
        updateDataViews(); // UPDATE DATAVIEWS

        // Ads only run above API 8. Otherwise ad stays null, so every ad call checks adEnabled.
        // adreq is static and Shop reuses it under the same check.
        adEnabled = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO; // SET TRUE OR FALSE

        if (adEnabled) { // HANDLE ADS

            ad = (AdView) findViewById(R.id.ad);

            ad.setVisibility(View.VISIBLE); // MAKE AD VISIBLE

            adreq = new AdRequest.Builder().build();

            ad.loadAd(adreq); // LOAD AD REQUEST

        }
    }

    @Override
    public void onClick(View v) { switch (v.getId()) {

        case R.id.shop: startActivity(new Intent(GameData.MAIN_ACTIVITY, Shop.class)); break; // STARTS SHOP ACTIVITY

        case R.id.save: saveEverything(); break; // SAVE EVERYTHING

        // A raid adds 1 and refreshes only these three views. Calling updateDataViews here would
        // also credit a second of income.
        case R.id.bank: GameData.MONEY += 1; GameData.TOTAL_MONEY += 1; GameData.BANK_RAIDS += 1; // BANK RAID

            money.setText("Money: " + GameData.MONEY); // SET MONEY DATA VIEW

            totalMoney.setText("Total Money: " + GameData.TOTAL_MONEY); // SET TOTAL DATA VIEW

            bankRaids.setText("Bank Raids: " + GameData.BANK_RAIDS); // SET BANK RAIDS DATA VIEW

        break;

        }}


    /**
     * The dialog is not cancelable. An invalid name opens a fresh dialog, and tmpAlert always
     * holds the latest one.
     */
    private void showGangsterNameInputDialog() {

        // INPUT DIALOG BUILDER

            AlertDialog.Builder builder = new AlertDialog.Builder(GameData.MAIN_ACTIVITY);

        // CREATE STANDART ALERTDIALOG

            builder.setTitle("Welcome To Poo Clicker"); builder.setMessage("Please Enter Your Name."); builder.setCancelable(false);

        // CREATE AND SETUP EDIT_TEXT AND ADD IT TO DIALOG

            final EditText input = new EditText(GameData.MAIN_ACTIVITY);
            input.setText(GameData.GANGSTER_NAME_EXAMPLE);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            input.setLayoutParams(lp);

            builder.setView(input);

        // LISTENER FOR VALIDATING INPUT

        builder.setNeutralButton("Submit", new DialogInterface.OnClickListener() {

            // Trimming first means a name of only spaces counts as empty.
            @Override public void onClick(final DialogInterface dialog, int which) { String tmp = input.getText().toString().trim();

                // The name is set before the confirm dialog because its message reads it. Nothing
                // is persisted until Yes.
                if (validGangsterName(tmp)) { GameData.GANGSTER_NAME = tmp; showGangsterNameAcceptDialog(); tmpAlert.dismiss(); // ON VALID CHOICE

                } else {Utils.showLongToast(tmpLog); showGangsterNameInputDialog(); } // ON IN-VALID CHOICE

            }

            private void showGangsterNameAcceptDialog() { // TO CHECK IN CASE OF MISTYPE

                // INPUT DIALOG BUILDER

                AlertDialog.Builder builder = new AlertDialog.Builder(GameData.MAIN_ACTIVITY);

                // CREATE STANDART ALERTDIALOG

                builder.setTitle("Confirm"); builder.setMessage("Do you really want to be called " + GameData.GANGSTER_NAME + "?\n"); builder.setCancelable(false);

                // WHEN USER SAYS YES

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {

                        // Name and first_start are saved only here. Leaving before Yes means the
                        // name is asked for again on the next start.
                        Utils.saveString(GameData.GANGSTER_NAME_, GameData.GANGSTER_NAME);

                        Utils.saveBool(GameData.MISC_DATA, GameData.FIRST_START_, false); // STOP SHOWING INPUT NAME DIALOG

                        updateDataViews();

                        Utils.showShortToast("Good luck, "+GameData.GANGSTER_NAME+" ;)");

                        // On first start the ticker begins only after confirmation.
                        dialog.dismiss(); begin(); // CALL BEGIN() TO START RUNNABLE

                    }
                });

                // WHEN USER SAYS NO

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {

                        Utils.showShortToast("Well..");

                        showGangsterNameInputDialog();

                        dialog.dismiss();
                    }
                });

                // CREATE AND SHOW DIALOG

                AlertDialog alert = builder.create();

                alert.show();
            }

            // Checks run in order and the first failure's message goes to tmpLog for the toast.
            // Accepted names are 3 to 10 characters, letters and digits only, and not on the
            // blocked list (case ignored).
            private boolean validGangsterName(String s) {

                GameData.GANGSTER_NAME_EXAMPLE = ""; // RESET EXAMPLE

                if (s == null || s.equals("")) {return tmpLog("Please Type In A Name!");} // NAME CANNOT BE EMPTY

                else if (s.length() < GameData.MIN_GANGSTER_NAME_LENGTH) {return tmpLog("Your Name Should At Least Have 3 Characters!");} // NAME CANNOT BE LESS THAN 3 CHARS

                else if (s.length() > GameData.MAX_GANGSTER_NAME_LENGTH) {return tmpLog("Your Name Should Have Less Than 10 Characters!");} // NAME CANNOT BE MORE THAN 10 CHARS

                else if (!Utils.stringOnlyContainsAlphabethAndNumbers(s)) {return tmpLog("Your Name Should Only Contain a-z, A-Z and 0-9");}

                else if (Utils.arrayContainsStringIgnoreCase(GameData.BLOCKED_NAMES, s)) {return tmpLog("Sorry, The Name " + s + " Is Not Available!");} // BLOCK NAMES

                else { tmpLog = "Name is valid!"; return true;} // NAME IS VALID, PROCEED AS USUAL

            }

            // Stores the message and returns false, so each rejection fits in one return.
            private boolean tmpLog(String s) {tmpLog = s; return false;} // SETS TMP MESSAGE

        }); tmpAlert = builder.create(); tmpAlert.show();
    }

    /**
     * Exiting does not save. Yes only clears RUNNING, and the ticker finishes the activity on its
     * next run.
     */
    @Override public void onBackPressed() { AlertDialog.Builder builder = new AlertDialog.Builder(GameData.MAIN_ACTIVITY); // INPUT DIALOG BUILDER

        builder.setTitle("Confirm"); builder.setMessage("Do you really want to exit, " + GameData.GANGSTER_NAME + "?\n(Unsaved progress will be lost)"); builder.setCancelable(false); // CREATE STANDART ALERTDIALOG

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() { // WHEN USER SAYS YES

            @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss();

                GameData.RUNNING = false; // KILLS RUNNABLE WHEN != true
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() { // WHEN USER SAYS NO

            @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); // DISMISS DIALOG
            }
        });

        tmpAlert = builder.create(); tmpAlert.show(); // CREATE AND SHOW DIALOG
    }

    @Override public void onResume() {
        // ad is null when ads are disabled, hence the check.
        super.onResume();if (adEnabled) { ad.resume(); } // AD RESUME
    }

    @Override public void onPause() {
        super.onPause(); if (adEnabled) {ad.pause();} // AD PAUSE
    }

    @Override public void onDestroy() {
        super.onDestroy(); if (adEnabled) {ad.destroy();} // AD DESTROY
        handler.removeCallbacks(runner); // A RECREATED ACTIVITY STARTS ITS OWN TICKER
    }
}
