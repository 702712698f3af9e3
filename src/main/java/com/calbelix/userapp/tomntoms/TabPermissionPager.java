package com.calbelix.userapp.tomntoms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pages through the permission agreement; its one page is TabPermissionView_two.
 */
public class TabPermissionPager extends FragmentActivity {
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_permission_pager);

		viewPager = (ViewPager) findViewById(R.id.permission_pager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return new TabPermissionView_two();
			}

			@Override
			public int getCount() {
				return 1;
			}
		});
	}

	/** Shows the previous page; on the first page it closes the screen. */
	public void move_back_page() {
		int current = viewPager.getCurrentItem();
		if (current > 0) {
			viewPager.setCurrentItem(current - 1);
		} else {
			finish();
		}
	}

	/** The rows check their permissions again, and save the agreement once both are granted. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (TabPermissionView_two.listAdapter != null) {
			TabPermissionView_two.listAdapter.notifyDataSetChanged();
		}
	}
}
