/*
 * Checks the static Utils helpers: toasts and dialogs, saving and loading preferences, random
 * picks, substring and time conversions, and the name rules behind the first-start prompt. The
 * first test starts MainActivity before using helpers that show UI or touch preferences. In the
 * second test, the string and time checks run before any activity exists, and only the OK dialog
 * needs one.
 */
package com.telbedex.pooclicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedex.pooclicker.util.GameData;
import com.telbedex.pooclicker.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends GameTest {

    @Test public void helpersWorkInTheHost() {
        saveGame("Bob", 0, 0);
        MainActivity main = start();

        Utils.showLongToast("long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Utils.showAcceptDialog("Ready?", "Go");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ready?", shadowOf(dialog).getMessage().toString());
        assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        // saveLong writes to misc_data, so the one-argument loadLong, reading another file, finds
        // nothing and returns 0.
        Utils.saveInt("i", 3); Utils.saveString("s", "x"); Utils.saveBool("b", true);
        Utils.saveLong("misc_data", "l", 7L);
        assertEquals(3, Utils.loadInt("i"));
        assertEquals("x", Utils.loadString("s"));
        assertTrue(Utils.loadBool("b"));
        assertTrue(Utils.loadBoolTrue("missing"));
        assertEquals(7L, Utils.loadLong("misc_data", "l", 0));
        assertEquals(0L, Utils.loadLong("l"));
        // Loading a saved two-value array into a longer one overwrites the first two slots and
        // leaves the third as 9.
        Utils.saveIntArray("ints", new Integer[] {4, 5});
        Integer[] ints = {0, 0, 9};
        Utils.loadIntArray("ints", ints);
        assertArrayEquals(new Integer[] {4, 5, 9}, ints);

        for (int i = 0; i < 20; i++) {
            // Repeats 20 times so that a result outside 3 to 5 would likely show up.
            int n = Utils.randomBetween(3, 5);
            assertTrue(n >= 3 && n <= 5);
        }
        assertEquals('q', Utils.randomElementFromArray(new char[] {'q'}));
        // substringUntilWith keeps the delimiter, while substringUntil below drops it and returns
        // the whole string when the delimiter is absent.
        assertEquals("ab.", Utils.substringUntilWith("ab.c", '.'));
        assertEquals(120, Utils.minutesToSecondsI(2));
        TextView view = (TextView) main.findViewById(R.id.gangster_name);
        Utils.addTextToView("!", view);
        assertEquals("Name: Bob!", view.getText().toString());
    }

    @Test public void stringAndTimeRulesAndOkDialog() {
        // Only ASCII letters and digits pass: a space or ö makes the check fail. Blocked names are
        // matched ignoring case, so "jOE" is found.
        assertTrue(Utils.stringOnlyContainsAlphabethAndNumbers("Bob42"));
        assertFalse(Utils.stringOnlyContainsAlphabethAndNumbers("Bo b"));
        assertFalse(Utils.stringOnlyContainsAlphabethAndNumbers("Bö"));
        assertTrue(Utils.arrayContainsStringIgnoreCase(GameData.BLOCKED_NAMES, "jOE"));
        assertFalse(Utils.arrayContainsStringIgnoreCase(GameData.BLOCKED_NAMES, "Jo"));
        assertEquals("a", Utils.substringUntil("a.b.c", '.'));
        assertEquals("abc", Utils.substringUntil("abc", 'x'));
        // 119 seconds convert to 1 minute, so the fraction is dropped rather than rounded.
        assertEquals(1, Utils.secondsToMinutesI(119));

        saveGame("Bob", 0, 0);
        start();
        Utils.showOKDialog("Hi");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
