package com.telbedex.pooclicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.telbedex.pooclicker.util.GameData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as a player would, from a clean state or from a saved game. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    private static final long[] PRICES = GameData.PRICES.clone();

    /** GameData's arrays are static and outlive one launch, where a new process would not. */
    @Before public void resetGame() {
        System.arraycopy(PRICES, 0, GameData.PRICES, 0, PRICES.length);
        Arrays.fill(GameData.QUANT, 0);
    }

    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Writes a saved game the way MainActivity stores one. */
    static void saveGame(String name, long money, long moneyPerSecond) {
        prefs("misc_data").edit().putBoolean("first_start", false).commit();
        prefs("user_data").edit().putString("gangster_name", name)
                .putLong("money", money).putLong("money_per_second", moneyPerSecond).commit();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Shop openShop(MainActivity main) {
        main.findViewById(R.id.shop).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Shop.class, intent).setup().get();
    }

    static ListView list(Shop shop) {
        return (ListView) shop.findViewById(R.id.shop_list);
    }

    /** Taps a shop row as the list hands the tap on. */
    static void tapRow(Shop shop, int pos) {
        ListView list = list(shop);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Dialog buttons hand their click to the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void seconds(int n) {
        ShadowLooper.idleMainLooper(n, TimeUnit.SECONDS);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
