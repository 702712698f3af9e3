/*
 * Plain holder for a title, description, color and icon, each private and reached only through
 * accessors; the icon has a setter but no getter.
 */
package com.calbelix.userapp.tomntoms;

import android.graphics.drawable.Drawable;

/**
 * One row of the permission list.
 */
public class ListItem {
	private String title;
	private String des;
	private int color;
	private Drawable icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
