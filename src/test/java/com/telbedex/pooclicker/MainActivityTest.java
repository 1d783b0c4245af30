package com.telbedex.pooclicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.telbedex.pooclicker.util.GameData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends GameTest {

    @Test public void firstStartAsksForTheNameAndStartsTheTickerOnYes() {
        MainActivity main = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome To Poo Clicker", shadowOf(dialog).getTitle().toString());
        assertEquals("Please Enter Your Name.", shadowOf(dialog).getMessage().toString());
        EditText input = (EditText) shadowOf(dialog).getView();
        assertTrue(Arrays.asList(GameData.EXAMPLE_NAMES).contains(input.getText().toString()));

        input.setText(" Bob ");
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to be called Bob?\n", shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Name: Bob", text(main, R.id.gangster_name));
        assertEquals("Good luck, Bob ;)", ShadowToast.getTextOfLatestToast());
        seconds(1);
        assertEquals("Time (sec.): 1s", text(main, R.id.time));
    }
}
