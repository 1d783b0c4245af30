/*
 * Tests the Shop screen opened from MainActivity: its 28-row list, which rows are named or
 * unknown, buying a row, the not-enough-money toast, green headings for affordable rows, and that
 * the shop's money display stops updating once the shop finishes or is destroyed. Row views are
 * built straight from the list's adapter. Purchases are checked both in the row text and in
 * MainActivity's totals after going home.
 */
package com.telbedex.pooclicker;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends GameTest {

    /**
     * Builds a fresh row view from the adapter on each call, so it shows the state at that moment
     * rather than a view already on screen.
     */
    private static View row(Shop shop, int pos) {
        ListView list = list(shop);
        return list.getAdapter().getView(pos, null, list);
    }

    private static TextView head(View row) {
        return (TextView) row.findViewById(R.id.head);
    }

    private static String txt(View row) {
        return ((TextView) row.findViewById(R.id.txt)).getText().toString();
    }

    /**
     * Reads the resource id the row image was created from, so images are compared by drawable
     * resource.
     */
    private static int image(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Saved money 0 at 5 per second already shows 5 when the shop opens, and 10 one second later.
     * Row 27 stays hidden and uses different labels, with Quantity in place of Number.
     */
    @Test public void shopShowsMoneyAndRowsRevealedOrUnknown() {
        saveGame("Bob", 0, 5);
        Shop shop = openShop(start());
        assertEquals("Money: 5", text(shop, R.id.money_display_shop));
        assertEquals(28, list(shop).getAdapter().getCount());

        View baby = row(shop, 0);
        assertEquals("Baby", head(baby).getText().toString());
        assertEquals("Price: 50\nMoney / s: 1\nNumber: 0", txt(baby));
        assertEquals(R.drawable.poo_baby_1, image(baby));
        assertEquals("Child", head(row(shop, 1)).getText().toString());
        View hidden = row(shop, 27);
        assertEquals("????", head(hidden).getText().toString());
        assertEquals("Price: ??? \nMoney / s: ???\nQuantity: ???", txt(hidden));
        assertEquals(R.drawable.poo_unknown_1, image(hidden));

        seconds(1);
        assertEquals("Money: 10", text(shop, R.id.money_display_shop));
    }

    /**
     * Setting prices_0 to 65 makes the saved money match the price exactly, leaving 0. The new
     * price of 84, like Teen's 1000 to 1300, fits a 30% rise with the fraction dropped.
     */
    @Test public void buyingWithExactlyThePriceTakesItAndRaisesThePrice() {
        saveGame("Bob", 65, 0);
        prefs("user_data").edit().putLong("prices_0", 65).commit();
        MainActivity main = start();
        Shop shop = openShop(main);
        tapRow(shop, 0);

        assertEquals("Money: 0", text(shop, R.id.money_display_shop));
        assertEquals("Price: 84\nMoney / s: 1\nNumber: 1", txt(row(shop, 0)));
        shop.findViewById(R.id.home).performClick();
        seconds(1);
        assertEquals("Money / s: 1", text(main, R.id.money_per_second));
        assertEquals("Money Spent: 65", text(main, R.id.money_spent));
        assertEquals("Poos Owned: 1", text(main, R.id.poos));
    }

    /**
     * Row 1 is named even with no money, so tapping it warns. Row 2 is still unknown, and tapping
     * it must show no toast, which the unchanged toast count checks.
     */
    @Test public void withoutEnoughMoneyOnlyRevealedRowsComplain() {
        saveGame("Bob", 0, 0);
        Shop shop = openShop(start());
        tapRow(shop, 1);
        assertEquals("You do not have enough money!", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        tapRow(shop, 2);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /**
     * With 1000, Teen is affordable and its heading is green. After buying it the money is 0, yet
     * the row keeps its name in black, so a row once revealed stays revealed.
     */
    @Test public void affordableRowsAreGreenAndStayRevealedAfterTheMoneyDrops() {
        saveGame("Bob", 1000, 0);
        Shop shop = openShop(start());
        View teen = row(shop, 2);
        assertEquals("Teen", head(teen).getText().toString());
        assertEquals(Color.GREEN, head(teen).getCurrentTextColor());
        assertEquals("????", head(row(shop, 3)).getText().toString());
        assertEquals(Color.BLACK, head(row(shop, 3)).getCurrentTextColor());

        tapRow(shop, 2);
        teen = row(shop, 2);
        assertEquals("Teen", head(teen).getText().toString());
        assertEquals(Color.BLACK, head(teen).getCurrentTextColor());
    }

    /**
     * After Home or Back, the shop's money line stays at its last value while MainActivity keeps
     * earning 5 a second.
     */
    @Test public void homeAndBackStopTheShopWhileTheTickerGoesOn() {
        saveGame("Bob", 0, 5);
        MainActivity main = start();
        Shop shop = openShop(main);
        shop.findViewById(R.id.home).performClick();
        assertTrue(shop.isFinishing());
        seconds(1);
        assertEquals("Money: 5", text(shop, R.id.money_display_shop));
        assertEquals("Money: 10", text(main, R.id.money));

        shop = openShop(main);
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
        seconds(1);
        assertEquals("Money: 10", text(shop, R.id.money_display_shop));
        assertEquals("Money: 15", text(main, R.id.money));

        // Destroyed by the system, as on rotation, the shop stops refreshing too.
        main.findViewById(R.id.shop).performClick();
        // This shop is taken through pause, stop and destroy without finishing, and its display
        // must still stay at 15.
        shop = Robolectric.buildActivity(Shop.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy().get();
        seconds(1);
        assertEquals("Money: 15", text(shop, R.id.money_display_shop));
    }
}
