/*
 * Holds the game's global state as static fields that any class can read and change: live counters
 * such as MONEY and QUANT, preference key names and the per-unit tables. PRICES, MONEYPS, NAMES,
 * IMAGES and QUANT are parallel arrays of 28 entries, and one index means the same unit in each,
 * so a new unit must be added to all five at the same position. None of these fields is persisted
 * here; the keys below are meant for the Utils preference helpers.
 */
package com.telbedex.pooclicker.util;

import android.content.Context;

import com.telbedex.pooclicker.R;

public class GameData {
	public static final String[] EXAMPLE_NAMES = { "Louis", "Oliver", "Jack",
	    "Charlie", "Harry", "Oscar", "Thomas", "Jacob", "William", "Max",
	    "Tom", "David", "Sam", "Patrick", "Jimmy", "Ben", "Peter", "Tony",
	    "John" };
	public static final String[] BLOCKED_NAMES = { "Joe" };
	public static String GANGSTER_NAME = "DEFAULT";
	public static String GANGSTER_NAME_EXAMPLE = "DEFAULT";
	public static boolean FIRST_START = false;

	public static long MONEY_PER_SECOND = 0;
	/**
	 * Highest unit index revealed in the shop list; CustomList raises it when a later unit becomes
	 * affordable and shows every index up to it in full.
	 */
	public static int MAX_UNL = 0;
	public static long BANK_RAIDS = 0;
	public static long MONEY = 0;
	public static long TOTAL_MONEY = 0;
	public static long MONEY_SPENT = 0;
	public static long TIME = 0;
	public static boolean RUNNING;
	/**
	 * Owned count per unit, indexed like PRICES, so its length of 28 has to match the other
	 * tables.
	 */
	public static long[] QUANT = new long[28];
	public static long POOS = 0;

	/**
	 * Preference key names. When one of them is passed to the array helpers in Utils, a name such
	 * as QUANT_ yields the keys quantity_0 up to quantity_27 for a 28-entry array.
	 */
	public final static String MISC_DATA = "misc_data";
	public final static String FIRST_START_ = "first_start";
	public final static String GANGSTER_NAME_ = "gangster_name";
	public final static String MONEY_PER_SECOND_ = "money_per_second";
	public final static String BANK_RAIDS_ = "bank_raids";
	public final static String MONEY_ = "money";
	public final static String TOTAL_MONEY_ = "total_money";
	public final static String MONEY_SPENT_ = "money_spent";
	public final static String TIME_ = "time";
	public final static String POOS_ = "poos";
	public final static String QUANT_ = "quantity";
	public final static String MAX_UNL_ = "max_unlocked";
	public final static String PRICES_ = "prices";
	/**
	 * Preferences file used by every Utils save and load overload that takes no file name.
	 */
	public static final String DEF_PREF_NAME = "user_data";

	/**
	 * Indexed by unit position, so PRICES[i], MONEYPS[i], NAMES[i] and IMAGES[i] all describe the
	 * same unit.
	 */
	public static long[] PRICES = new long[] { 50L, 200L, 1000L, 5000L, 10000L,
	    20000L, 150000L, 500000L, 500000L, 1000000L, 5000000L, 10000000L,
	    50000000L, 100000000L, 300000000L, 1000000000L, 1000000001L,
	    1234554321L, 10000000000L, 5000000000L, 10000000000L, 50000000000L,
	    100000000000L, 200000000000L, 500000000000L, 1000000000000L,
	    5000000000000L, 10000000000000L };
	public static long[] MONEYPS = new long[] { 1L, 2L, 5L, 50L, 100L, 250L,
	    500L, 1000L, 2000L, 5000L, 25000L, 50000L, 100000L, 200000L, 500000L,
	    1000000L, 2000000L, 5000000L, 10000000L, 25000000L, 50000000L,
	    100000000L, 500000000L, 1111111111L, 1000000000L, 12345678900L,
	    50000000000L, 100000000000L };
	public static String[] NAMES = new String[] { "Baby", "Child", "Teen",
	    "Punk", "Grown Up", "Nerd", "Business Man", "Fighter", "Gangster",
	    "Samurai", "Ninja", "Shaolin Monk", "Grandmaster", "Soldier", "King",
	    "Jesus", "God", "Devil", "Reaper", "Skull", "Ghost", "Monster",
	    "Spongepoop", "Zombie", "Alien", "Corpse", "Spider", "Fish" };
	/**
	 * Drawable that CustomList shows instead of IMAGES for rows it has not revealed.
	 */
	public static final int UNKN = R.drawable.poo_unknown_1;
	public static final Integer[] IMAGES = new Integer[] { R.drawable.poo_baby_1,
	    R.drawable.poo_child_1, R.drawable.poo_teen_1, R.drawable.poo_punk_1,
	    R.drawable.poo_grownup_1, R.drawable.poo_nerd_1,
	    R.drawable.poo_businessman_1, R.drawable.poo_fighter_1,
	    R.drawable.poo_gangster_1, R.drawable.poo_samurai_1,
	    R.drawable.poo_ninja_1, R.drawable.poo_shaolin_1,
	    R.drawable.poo_grandmaster_1, R.drawable.poo_soldier_1,
	    R.drawable.poo_king_1, R.drawable.poo_jesus_1, R.drawable.poo_god_1,
	    R.drawable.poo_devil_1, R.drawable.poo_reaper_1,
	    R.drawable.poo_skull_1, R.drawable.poo_ghost_1,
	    R.drawable.poo_monster_1, R.drawable.poo_spongepoop_1,
	    R.drawable.poo_zombie_1, R.drawable.poo_alien_1, R.drawable.poo_corpse_1,
	    R.drawable.poo_spider_1, R.drawable.poo_fish_1 };

	/**
	 * Context used by every Utils overload that takes no context argument, so it must be set
	 * before any of them runs.
	 */
	public static Context MAIN_ACTIVITY;

	public static final int MIN_GANGSTER_NAME_LENGTH = 3;
	public static final int MAX_GANGSTER_NAME_LENGTH = 10;

	public static final int FRAME_DELAY = 1000;

	/**
	 * Durations in seconds: MINUTE_S is 60 and HOUR_S is 3600, and the Utils minute conversions
	 * divide or multiply by MINUTE_S.
	 */
	public static final int SECOND_S = 1;
	public static final int MINUTE_S = SECOND_S * 60;
	public static final int HOUR_S = MINUTE_S * 60;
}
