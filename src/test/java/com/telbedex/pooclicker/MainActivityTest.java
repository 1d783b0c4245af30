/*
 * Drives MainActivity through Robolectric as a player would: the first-start name prompt, loading
 * a saved game, the one-second ticker, bank raids, saving, exiting and the ad views. Each test
 * either seeds SharedPreferences with saveGame or leaves them empty. It then starts the activity,
 * clicks views or dialog buttons, and advances the main looper by whole seconds before reading the
 * displayed TextViews. The assertions compare full display strings, so any change to a label or
 * number format makes them fail.
 */
package com.telbedex.pooclicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.telbedex.pooclicker.util.GameData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends GameTest {

    /**
     * With no save, start() shows the welcome prompt, and its field is pre-filled with one of
     * GameData.EXAMPLE_NAMES.
     */
    @Test public void firstStartAsksForTheNameAndStartsTheTickerOnYes() {
        MainActivity main = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome To Poo Clicker", shadowOf(dialog).getTitle().toString());
        assertEquals("Please Enter Your Name.", shadowOf(dialog).getMessage().toString());
        EditText input = (EditText) shadowOf(dialog).getView();
        assertTrue(Arrays.asList(GameData.EXAMPLE_NAMES).contains(input.getText().toString()));

        // The padded " Bob " must come back as plain "Bob" in the confirm message, the stored name
        // and the toast, so the name is trimmed before it is checked.
        input.setText(" Bob ");
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm", shadowOf(confirm).getTitle().toString());
        assertEquals("Do you really want to be called Bob?\n", shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Bob", prefs("user_data").getString("gangster_name", null));
        assertFalse(prefs("misc_data").getBoolean("first_start", true));
        assertEquals("Name: Bob", text(main, R.id.gangster_name));
        assertEquals("Good luck, Bob ;)", ShadowToast.getTextOfLatestToast());
        // One second of looper time must move the clock from 0 to 1, which shows the ticker runs
        // once the name is accepted.
        seconds(1);
        assertEquals("Time (sec.): 1s", text(main, R.id.time));
    }

    /**
     * For each case, the test checks the long toast text and that a new, showing prompt with an
     * empty field replaces the old one. "Al" has 2 characters, "Abcdefghijk" has 11, and "jOE" is
     * refused as a blocked name whatever its case.
     */
    @Test public void invalidNamesAreToldAndAskedAgainAndNoAsksAgain() {
        start();
        String[][] cases = {
            {"   ", "Please Type In A Name!"},
            {"Al", "Your Name Should At Least Have 3 Characters!"},
            {"Abcdefghijk", "Your Name Should Have Less Than 10 Characters!"},
            {"Bo-b", "Your Name Should Only Contain a-z, A-Z and 0-9"},
            {"jOE", "Sorry, The Name jOE Is Not Available!"}};
        for (String[] c : cases) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(c[0]);
            press(dialog, DialogInterface.BUTTON_NEUTRAL);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(dialog, again);
            assertTrue(again.isShowing());
            assertEquals("", ((EditText) shadowOf(again).getView()).getText().toString());
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Bob");
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        // Pressing No on the confirm dialog shows "Well.." and asks for the name again, and
        // neither preference key is written.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Well..", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Enter Your Name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(prefs("user_data").contains("gangster_name"));
        assertFalse(prefs("misc_data").contains("first_start"));
    }

    /**
     * Saved money 100 and total 400 read back as 105 and 405 while the time still reads 61s. So
     * the assertions expect one payout of 5 during startup without the clock moving, and 61
     * seconds show as 1 minute.
     */
    @Test public void returningStartLoadsTheSavedGame() {
        saveGame("Bob", 100, 5);
        prefs("user_data").edit().putLong("time", 61).putLong("total_money", 400).putLong("money_spent", 300)
                .putLong("poos", 2).putLong("bank_raids", 7).commit();
        MainActivity main = start();

        assertEquals("Welcome back, Bob!", ShadowToast.getTextOfLatestToast());
        assertEquals("Name: Bob", text(main, R.id.gangster_name));
        assertEquals("Time (sec.): 61s", text(main, R.id.time));
        assertEquals("Time (min.): 1m", text(main, R.id.time2));
        assertEquals("Money: 105", text(main, R.id.money));
        assertEquals("Total Money: 405", text(main, R.id.total_money));
        assertEquals("Money Spent: 300", text(main, R.id.money_spent));
        assertEquals("Poos Owned: 2", text(main, R.id.poos));
        assertEquals("Bank Raids: 7", text(main, R.id.bank_raids));
        seconds(1);
        assertEquals("Time (sec.): 62s", text(main, R.id.time));
    }

    /**
     * After one second, money is 110: the saved 100 plus two payouts of 5. This save holds no
     * total, so total money is 10, and money per minute is 5 × 60 = 300.
     */
    @Test public void tickerUpdatesEveryViewEachSecond() {
        saveGame("Bob", 100, 5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        seconds(1);

        assertEquals("Name: Bob", text(main, R.id.gangster_name));
        assertEquals("Time (sec.): 1s", text(main, R.id.time));
        assertEquals("Time (min.): 0m", text(main, R.id.time2));
        assertEquals("Money: 110", text(main, R.id.money));
        assertEquals("Money / s: 5", text(main, R.id.money_per_second));
        assertEquals("Money / m: 300", text(main, R.id.money_per_minute));
        assertEquals("Total Money: 10", text(main, R.id.total_money));
        assertEquals("Money Spent: 0", text(main, R.id.money_spent));
        assertEquals("Poos Owned: 0", text(main, R.id.poos));
        assertEquals("Bank Raids: 0", text(main, R.id.bank_raids));

        // A rotation reloads the save and keeps a single ticker.
        controller.recreate();
        // The save holds no time, so the recreated activity starts again from 0 and must read 1s,
        // not 2s, after one more second.
        seconds(1);
        assertEquals("Time (sec.): 1s", text(controller.get(), R.id.time));
    }

    @Test public void bankRaidAddsOneAtOnce() {
        saveGame("Bob", 0, 0);
        MainActivity main = start();
        main.findViewById(R.id.bank).performClick();

        assertEquals("Money: 1", text(main, R.id.money));
        assertEquals("Total Money: 1", text(main, R.id.total_money));
        assertEquals("Bank Raids: 1", text(main, R.id.bank_raids));
    }

    /**
     * Teen at row 2 costs exactly the saved 1000, so Money Spent is 1000 and its price rises to
     * 1300. After the reload, MAX_UNL is 2, Teen's count is 1 and money per second is 5.
     */
    @Test public void saveWritesEveryValueAndTheNextStartRestoresThem() throws InterruptedException {
        saveGame("Bob", 1000, 0);
        MainActivity main = start();
        Shop shop = openShop(main);
        tapRow(shop, 2);
        shop.findViewById(R.id.home).performClick();
        main.findViewById(R.id.bank).performClick();
        seconds(2);

        main.findViewById(R.id.save).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertEquals("Saving", shadowOf(saving).getTitle().toString());
        // Saving ends by showing its toast from outside this call, so the loop sleeps and drains
        // the looper up to 500 times, about five seconds, until the done toast appears.
        for (int i = 0; i < 500 && !"Done Saving Game Data!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Done Saving Game Data!", ShadowToast.getTextOfLatestToast());
        assertFalse(saving.isShowing());

        // Clearing the static arrays first means the reloaded prices and counts can only come from
        // the saved preferences.
        resetGame();
        main = start();
        assertEquals("Welcome back, Bob!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, GameData.MAX_UNL);
        assertEquals(1, GameData.QUANT[2]);
        assertEquals(1300, GameData.PRICES[2]);
        assertEquals("Time (sec.): 2s", text(main, R.id.time));
        assertEquals("Money: 16", text(main, R.id.money));
        assertEquals("Money / s: 5", text(main, R.id.money_per_second));
        assertEquals("Total Money: 16", text(main, R.id.total_money));
        assertEquals("Money Spent: 1000", text(main, R.id.money_spent));
        assertEquals("Poos Owned: 1", text(main, R.id.poos));
        assertEquals("Bank Raids: 1", text(main, R.id.bank_raids));
    }

    /**
     * No on the exit dialog leaves the activity running and the clock moving. Yes finishes it, and
     * the missing time key shows that exiting writes no save.
     */
    @Test public void exitAsksNoStaysYesFinishesWithoutSaving() {
        saveGame("Bob", 0, 0);
        MainActivity main = start();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to exit, Bob?\n(Unsaved progress will be lost)",
                shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        seconds(2);
        assertFalse(main.isFinishing());
        assertEquals("Time (sec.): 2s", text(main, R.id.time));

        main.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        seconds(1);
        assertTrue(main.isFinishing());
        assertFalse(prefs("user_data").contains("time"));
    }

    /**
     * The lifecycle chain checks that pause, resume, stop and destroy run without throwing while
     * the ad view is attached, and adreq must already be set once startup ends.
     */
    @Test public void bothScreensShowAnAdThatFollowsTheirLifecycle() {
        saveGame("Bob", 0, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View ad = controller.get().findViewById(R.id.ad);
        assertTrue(ad instanceof AdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(MainActivity.adreq);

        Shop shop = openShop(controller.get());
        assertTrue(shop.findViewById(R.id.ad2) instanceof AdView);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ad2).getVisibility());
        controller.pause().resume().pause().stop().destroy();
    }
}
