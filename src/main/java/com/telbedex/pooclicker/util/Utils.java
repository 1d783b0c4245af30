/*
 * Static helpers for an Android game: toasts and single-button dialogs, typed reads and writes to
 * SharedPreferences, random picks, and small string and time conversions. Most helpers come as
 * overloads. The shorter forms fill in GameData.MAIN_ACTIVITY as the Context and
 * GameData.DEF_PREF_NAME as the preferences file, then call the full form. The array save and load
 * methods share one key scheme: the array name, an underscore and the index. So values written by
 * saveLongArray under a name are read back by loadLongArray under the same name. Loops in several
 * methods use the static index and length fields as counters, so that state is shared by every
 * call.
 */
package com.telbedex.pooclicker.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Utils {
	/**
	 * One generator serves every random helper below.
	 */
	private static Random random = new Random();
	/**
	 * Loop counter reused by every looping method; its value means nothing between calls.
	 */
	private static int index = 0;
	private static int length = 0;
	/**
	 * Holds the current character as an int inside substringUntil.
	 */
	private static int tmp = 0;
	/**
	 * The allowed set for stringOnlyContainsAlphabethAndNumbers, which checks each character
	 * against it with contains.
	 */
	private static String alphabethAndNumbers = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * Keeps only the most recent dialog from showOKDialog or showAcceptDialog; each call
	 * overwrites it.
	 */
	private static AlertDialog alert;

	public static void showShortToast(String txt, Context context){
		Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Uses main activity as Context
	 */
	public static void showShortToast(String txt){
		showShortToast(txt, GameData.MAIN_ACTIVITY);
	}

	public static void showLongToast(String txt, Context context){
		Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(String txt){
		showLongToast(txt, GameData.MAIN_ACTIVITY);
	}

	public static void showOKDialog(String txt, Context context){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// With setCancelable(false), the back key and touches outside the dialog do not close it,
		// so the button's dismiss is the only way out.
		alertDialogBuilder
		.setMessage(txt)
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});

		alert = alertDialogBuilder.create();
		alert.show();
	}

	public static void showOKDialog(String txt){
		showOKDialog(txt, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Same flow as showOKDialog, except the caller supplies the button label.
	 */
	public static void showAcceptDialog(String txt, String buttonTxt, Context context){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder
		.setMessage(txt)
		.setCancelable(false)
		.setPositiveButton(buttonTxt,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});

		alert = alertDialogBuilder.create();
		alert.show();
	}

	public static void showAcceptDialog(String txt, String buttonTxt){
		showAcceptDialog(txt, buttonTxt, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Full form that every other saveLong overload reaches. MODE_PRIVATE keeps the preferences
	 * file private to the app.
	 */
	public static void saveLong(String _fileName, String _variableName, long _variableValue, Context context) {
		// commit() writes synchronously on the calling thread, once per call.
		context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).edit().putLong(_variableName, _variableValue).commit();
	}

	public static void saveLong(String _fileName, String _variableName, long _variableValue) {
		saveLong(_fileName, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Writes into the default preferences file named by GameData.DEF_PREF_NAME.
	 */
	public static void saveLong(String _variableName, long _variableValue){
		saveLong(GameData.DEF_PREF_NAME, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveInt(String _fileName, String _variableName, int _variableValue, Context context) {
		context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).edit().putInt(_variableName, _variableValue).commit();
	}

	public static void saveInt(String _fileName, String _variableName, int _variableValue) {
		saveInt(_fileName, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveInt(String _variableName, int _variableValue) {
		saveInt(GameData.DEF_PREF_NAME, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveString(String _fileName, String _variableName, String _variableValue, Context context) {
		context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).edit().putString(_variableName, _variableValue).commit();
	}

	public static void saveString(String _fileName, String _variableName, String _variableValue) {
		saveString(_fileName, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveString(String _variableName, String _variableValue) {
		saveString(GameData.DEF_PREF_NAME, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveBool(String _fileName, String _variableName, boolean _variableValue, Context context) {
		context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).edit().putBoolean(_variableName, _variableValue).commit();
	}

	public static void saveBool(String _fileName, String _variableName, boolean _variableValue) {
		saveBool(_fileName, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	public static void saveBool(String _variableName, boolean _variableValue) {
		saveBool(GameData.DEF_PREF_NAME, _variableName, _variableValue, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Example: saveLongArray("score", {5, 7}) stores score_0 = 5 and score_1 = 7 in the default
	 * file, with a separate commit for each element. An empty array writes nothing.
	 */
	public static void saveLongArray(String _arrayName, long[] _array) {
		length = _array.length;
		for (index = 0; index < length; index++) {
			saveLong(_arrayName + "_" + index, _array[index]);
		}
	}

	/**
	 * Each Integer is unboxed when passed to saveInt, so a null element throws
	 * NullPointerException.
	 */
	public static void saveIntArray(String _arrayName, Integer[] _array) {
		length = _array.length;
		for (index = 0; index < length; index++) {
			saveInt(_arrayName + "_" + index, _array[index]);
		}
	}

	public static long loadLong(String _fileName, String _variableName, long _defaultValue, Context context) {
		return context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).getLong(_variableName, _defaultValue);
	}

	public static long loadLong(String _fileName, String _variableName, long _defaultValue) {
		return loadLong(_fileName, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static long loadLong(String _variableName, long _defaultValue){
		return loadLong(GameData.DEF_PREF_NAME, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	/**
	 * A key that was never stored reads as 0.
	 */
	public static long loadLong(String _variableName){
		return loadLong(GameData.DEF_PREF_NAME, _variableName, 0L, GameData.MAIN_ACTIVITY);
	}


	public static int loadInt(String _fileName, String _variableName, int _defaultValue, Context context) {
		return context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).getInt(_variableName, _defaultValue);
	}

	public static int loadInt(String _fileName, String _variableName, int _defaultValue) {
		return loadInt(_fileName, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static int loadInt(String _variableName, int _defaultValue){
		return loadInt(GameData.DEF_PREF_NAME, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static int loadInt(String _variableName){
		return loadInt(GameData.DEF_PREF_NAME, _variableName, 0, GameData.MAIN_ACTIVITY);
	}


	public static String loadString(String _fileName, String _variableName, String _defaultValue, Context context) {
		return context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).getString(_variableName, _defaultValue);
	}

	public static String loadString(String _fileName, String _variableName, String _defaultValue) {
		return loadString(_fileName, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static String loadString(String _variableName, String _defaultValue){
		return loadString(GameData.DEF_PREF_NAME, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	/**
	 * A key that was never stored reads as the empty string.
	 */
	public static String loadString(String _variableName){
		return loadString(GameData.DEF_PREF_NAME, _variableName, "", GameData.MAIN_ACTIVITY);
	}


	public static boolean loadBool(String _fileName, String _variableName, boolean _defaultValue, Context context) {
		return context.getSharedPreferences(_fileName, Context.MODE_PRIVATE).getBoolean(_variableName, _defaultValue);
	}

	public static boolean loadBool(String _fileName, String _variableName, boolean _defaultValue) {
		return loadBool(_fileName, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static boolean loadBool(String _variableName, boolean _defaultValue){
		return loadBool(GameData.DEF_PREF_NAME, _variableName, _defaultValue, GameData.MAIN_ACTIVITY);
	}

	public static boolean loadBool(String _variableName){
		return loadBool(GameData.DEF_PREF_NAME, _variableName, false, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Differs from loadBool(name) only in the default: a missing key reads as true here.
	 */
	public static boolean loadBoolTrue(String _variableName){
		return loadBool(GameData.DEF_PREF_NAME, _variableName, true, GameData.MAIN_ACTIVITY);
	}

	/**
	 * Fills the array in place. Each element's current value is the default, so indexes never
	 * saved keep their value. Only indexes below the passed array's length are read; stored
	 * entries beyond it are ignored.
	 */
	public static void loadLongArray(String _arrayName, long[] _array) {
		length = _array.length;
		for (index = 0; index < length; index++) {
			_array[index] = loadLong(_arrayName + "_" + index, _array[index]);
		}
	}

	/**
	 * The current element is unboxed as the default, so a null element throws
	 * NullPointerException.
	 */
	public static void loadIntArray(String _arrayName, Integer[] _array) {
		length = _array.length;
		for (index = 0; index < length; index++) {
			_array[index] = loadInt(_arrayName + "_" + index, _array[index]);
		}
	}


	/**
	 * Picks a uniform index below the length. An empty array makes nextInt(0) throw
	 * IllegalArgumentException.
	 */
	public static char randomElementFromArray(char[] _array){
		return _array[random.nextInt(_array.length)];
	}

	public static String randomElementFromArray(String[] _array){
		return _array[random.nextInt(_array.length)];
	}

	public static int randomElementFromArray(int[] _array){
		return _array[random.nextInt(_array.length)];
	}

	public static byte randomElementFromArray(byte[] _array){
		return _array[random.nextInt(_array.length)];
	}

	public static Object randomObjFromArray(Object[] _array){
		return _array[random.nextInt(_array.length)];
	}

	/**
	 * Inclusive on both ends, from min to max
	 */
	public static int randomBetween(int min, int max){
		// max - (min - 1) is the count of values in the range. For min 3 and max 5, nextInt(3)
		// gives 0 to 2, and adding 3 yields 3 to 5. If max is less than min, the bound is not
		// positive and nextInt throws.
		return random.nextInt(max - (min - 1)) + min;
	}

	public static boolean randomTrueFalse(){
		return random.nextBoolean();
	}

	/**
	 * Stops at the first match. equals is called on each element, so a null element throws, while
	 * a null _string simply never matches.
	 */
	public static boolean arrayContainsString(String[] _array, String _string){
		boolean answer = false;

		for(index = 0, length = _array.length; index < length; index++){
			if(_array[index].equals(_string)){
				answer = true;
				break;
			}
		}

		return answer;
	}

	/**
	 * Same search as arrayContainsString, but letters compare without regard to case.
	 */
	public static boolean arrayContainsStringIgnoreCase(String[] _array, String _string){
		boolean answer = false;

		for(index = 0, length = _array.length; index < length; index++){
			if(_array[index].equalsIgnoreCase(_string)){
				answer = true;
				break;
			}
		}

		return answer;
	}

	/**
	 * Wraps each character in a one-character string and tests it against alphabethAndNumbers,
	 * returning false at the first character outside the set. "ab3" gives true; "a_b" gives false
	 * at '_'. An empty string skips the loop and gives true.
	 */
	public static boolean stringOnlyContainsAlphabethAndNumbers(String _string){
		boolean answer = true;
		char tmpChars[] = _string.toCharArray();
		String tmpString = "";

		for(index = 0, length = _string.length(); index < length; index++){
			tmpString = tmpString + tmpChars[index];
			if(!alphabethAndNumbers.contains(tmpString)){
				answer = false;
				break;
			}
			tmpString = "";
			answer = true;
		}

		return answer;
	}

	/**
	 * Copies characters until the first _char, which is left out. ("key=val", '=') gives "key". If
	 * _char never occurs, the whole string comes back.
	 */
	public static String substringUntil(String _string, char _char){
		StringBuilder B = new StringBuilder();

		for(index = 0, length = _string.length(); index < length; index++){
			tmp = _string.charAt(index);
			if(tmp == _char){
				break;
			}
			B.append((char) tmp);
		}

		return B.toString();
	}

	public static String substringUntilWith(String _string, char _char){
		// Appends _char whether or not it was found: ("key=val", '=') gives "key=", and ("abc",
		// 'x') gives "abcx".
		return substringUntil(_string, _char) + _char;
	}


	/**
	 * Float division keeps the fractional part of a minute.
	 */
	public static float secondsToMinutesF(float seconds){
		return seconds/GameData.MINUTE_S;
	}

	/**
	 * Integer division drops any remainder, truncating toward zero.
	 */
	public static int secondsToMinutesI(int seconds){
		return seconds/GameData.MINUTE_S;
	}

	public static float minutesToSecondsF(float minutes){
		return GameData.MINUTE_S*minutes;
	}

	/**
	 * Int multiplication, so very large minute counts wrap around on overflow.
	 */
	public static int minutesToSecondsI(int minutes){
		return GameData.MINUTE_S*minutes;
	}

	/**
	 * Builds a new array holding the same characters in order.
	 */
	public static char[] stringAsCharArray(String str){
		char[] answer = new char[str.length()];

		for(index = 0, length = str.length(); index < length; index++){
			answer[index] = str.charAt(index);
		}

		return answer;
	}

	public static void addTextToView(String txt, TextView view){
		// Concatenating the current CharSequence with a String converts it to plain text, so any
		// styling spans in the view's existing text are dropped.
		view.setText(view.getText() + txt);
	}
}
