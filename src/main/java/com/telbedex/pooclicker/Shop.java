package com.telbedex.pooclicker;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.telbedex.pooclicker.util.CustomList;
import com.telbedex.pooclicker.util.GameData;
import com.telbedex.pooclicker.util.Utils;

/* Shop Class
 *
 */
public class Shop extends ActionBarActivity implements View.OnClickListener {

        private TextView moneyDisplay; // Money Display

        private ListView shopList; // Items list

        private Button home; // Back Button

        private Runnable runner; private Handler handler; // HANDLER STUFF

        private AdView ad; private boolean adEnabled; // AD STUFF

        @Override protected void onCreate(Bundle savedInstanceState) {
                // The window feature is requested before setContentView, as Android requires.
                super.onCreate(savedInstanceState); setFullscreen(); setContentView(R.layout.activity_shop);

                init();
        }

        private void setFullscreen() {
                requestWindowFeature(Window.FEATURE_NO_TITLE); // REMOVES HEADER
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // NO STATUS BAR
        }

        @Override public void onBackPressed() {
                // The runner has no stop flag and re-posts itself forever, so it must be removed
                // before finishing.
                handler.removeCallbacks(runner); finish(); // BACK BUTTON
        }

        /**
         * loadClasses creates handler and runner before begin() posts them.
         */
        private void init() {loadClasses(); loadViews(); begin();}

        private void begin() {handler.postDelayed(runner, GameData.FRAME_DELAY);} // CALL 1SEC DELAYED

        private void loadClasses() {
                handler = new Handler(); runner = new Runnable() { // RUNNABLE HANDLER

                        @Override public void run() { // CALL REFRESH() EVERY SECOND

                                // MONEY keeps growing from MainActivity's ticker while the shop is
                                // shown, so the display is refreshed every second.
                                refresh(); handler.postDelayed(this, GameData.FRAME_DELAY);
                        }
                };
        }

        private void loadViews() {

                shopList = (ListView) findViewById(R.id.shop_list); // ITEM LIST

                moneyDisplay = (TextView) findViewById(R.id.money_display_shop); // MONEY DISPLAY

                home = (Button) findViewById(R.id.home); // HOME

                home.setOnClickListener(this); // ON CLICK LISTENER

                moneyDisplay.setText("Money: " + GameData.MONEY); // SET MONEY DISPLAY

                CustomList adapter = new CustomList(this); // CREATE CUSTOM LIST

                setAdapter(adapter); // SET SHOP LIST ADAPTER

                adEnabled = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO; // SET TRUE OR FALSE

                if (adEnabled) { // HANDLE ADS

                ad = (AdView) findViewById(R.id.ad2);

                ad.setVisibility(View.VISIBLE); // MAKE AD VISIBLE

                // adreq is built by MainActivity under the same API check before the shop can be
                // opened.
                ad.loadAd(MainActivity.adreq); // REUSE MAIN ACTIVITY'S AD REQUEST

                }
        }

        private void setAdapter(CustomList adapter) {
                shopList.setAdapter(adapter); // SET ADAPTER FOR POO SHOP

                shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() { // SET CLICK LISTENER

                @Override public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

                        // pos indexes PRICES, MONEYPS and QUANT in parallel, so list rows must
                        // match those arrays.
                        long price = GameData.PRICES[pos]; // TMP VALUE FOR PURCHASED OBJECT

                                // For whole numbers this means MONEY >= price. For example, a
                                // price of 100 is bought with exactly 100.
                                if (GameData.MONEY > (price-1)) { // IF ENOUGH MONEY THEN

                                        GameData.MONEY_PER_SECOND += GameData.MONEYPS[pos]; // INCREASE MONEY PER SECOND

                                        GameData.MONEY -= price; // SET MONEY

                                        GameData.QUANT[pos] += 1; // INCREASE QUANTITY

                                        // Read before the raise below, so this equals price.
                                        GameData.MONEY_SPENT += GameData.PRICES[pos]; // INCREASE MONEY SPENT

                                        GameData.POOS += 1; // INCREASE INCREASE POOS

                                        // Price rises 30% and the cast truncates: 100 becomes 130.
                                        GameData.PRICES[pos] = (long) (GameData.PRICES[pos] * 1.3F); // RAISE ITEM PRICE

                                        refresh();

                                } else {

                                  // Rows above MAX_UNL get no message.
                                  if (GameData.MAX_UNL >= pos) {Utils.showShortToast("You do not have enough money!", Shop.this);}

                                }
                        }
                });
        }

        /**
         * invalidateViews redraws rows so new quantities and prices show.
         */
        private void refresh() {shopList.invalidateViews(); moneyDisplay.setText("Money: " + GameData.MONEY);}

        @Override public void onClick(View v) { switch (v.getId()) {

                case R.id.home: handler.removeCallbacks(runner); finish(); break; // GO HOME

                }
        }

        @Override public void onResume() {
                super.onResume(); if (adEnabled) { ad.resume(); } // AD RESUME
        }

        @Override public void onPause() {
                super.onPause(); if (adEnabled) {ad.pause();} // AD PAUSE
        }

        @Override public void onDestroy() {
                super.onDestroy(); if (adEnabled) {ad.destroy();} // AD DESTROY
                handler.removeCallbacks(runner); // ALSO WHEN DESTROYED WITHOUT HOME OR BACK
        }
}
