/*
 * Binds each entry of GameData.NAMES to a row built from R.layout.list_single. Each time a row is
 * drawn it reads the shared GameData money, prices, income and counts. A row shows in full once it
 * is affordable or its index is at or below MAX_UNL, and drawing a row can itself raise MAX_UNL.
 */
package com.telbedex.pooclicker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedex.pooclicker.R;

public class CustomList extends ArrayAdapter<String> {
	private final Activity context;

	public CustomList(Activity context) {
		super(context, R.layout.list_single, GameData.NAMES);
		this.context = context;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_single, null, true);
		TextView header = (TextView) rowView.findViewById(R.id.head);
		TextView txt = (TextView) rowView.findViewById(R.id.txt);
		ImageView img = (ImageView) rowView.findViewById(R.id.img);

		// Example: with MAX_UNL at 2 and MONEY at 6000, row 3 (price 5000) is shown and MAX_UNL
		// becomes 3, while row 4 (price 10000) stays as ????.
		if (GameData.MONEY >= GameData.PRICES[pos]
				|| GameData.MAX_UNL >= pos) {
			if(GameData.MONEY >= GameData.PRICES[pos]
					&& GameData.MAX_UNL < pos){
				GameData.MAX_UNL = pos;
			}
			header.setText(GameData.NAMES[pos]);
			txt.setText("Price: " + GameData.PRICES[pos] + "\n" + "Money / s: " + GameData.MONEYPS[pos] + "\n" + "Number: "
					+ GameData.QUANT[pos]);
			img.setImageResource(GameData.IMAGES[pos]);
		} else {
			header.setText("????");
			txt.setText("Price: ??? " + "\n" + "Money / s: ???" + "\n" + "Quantity: ???");
			img.setImageResource(GameData.UNKN);
		}
		// Colour depends only on current affordability, so an unlocked row turns black again once
		// MONEY falls below its price.
		if(GameData.MONEY < GameData.PRICES[pos]){
			header.setTextColor(Color.BLACK);
			txt.setTextColor(Color.BLACK);
		} else {
			header.setTextColor(Color.GREEN);
			txt.setTextColor(Color.GREEN);
		}
		return rowView;
	}
}
