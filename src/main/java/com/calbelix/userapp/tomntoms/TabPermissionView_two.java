/*
 * Shows a consent page listing the phone and fine-location permissions as checkbox rows, and asks
 * the system for a permission when its row, or the all-agree box, is checked. Permission state is
 * decided in the adapter's getView: each time a row is drawn, it checks the system permission and
 * records the result in the static granted array. When both entries are true, getView disables the
 * all-agree box and saves an agree flag in shared preferences. The start button reads that enabled
 * state to decide whether to open MainWebView, and onDestroy reads granted to decide whether to
 * end the process.
 */
package com.calbelix.userapp.tomntoms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class TabPermissionView_two extends Fragment {
    /**
     * One flag per entry of the permission array, in row order. Only getView sets a flag to true,
     * and only onCreateView resets the flags to false.
     */
    static boolean[] granted;

    ListView listView = null;
    static ListViewAdapter listAdapter;

    ImageButton btn_back;

    Button btn_start;
    static CheckBox checkBox_all_agree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_permission_two, container, false);

        // Index 0 must be phone and index 1 location. getView and the all-agree request read those
        // two indexes directly, so this array needs at least two entries.
        String[] PermissionList = {Manifest.permission.CALL_PHONE,  Manifest.permission.ACCESS_FINE_LOCATION};

        granted = new boolean[PermissionList.length];

        for (int i = 0; i < granted.length; i++) {
            granted[i] = false;
        }

        listView = (ListView) layout.findViewById(R.id.tab_permission_list);

        listAdapter = new ListViewAdapter(PermissionList);
        listView.setAdapter(listAdapter);

        btn_back = (ImageButton) layout.findViewById(R.id.permission_btn_back);

        // Goes back through the hosting activity, so the host must be a TabPermissionPager or the
        // cast throws ClassCastException.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TabPermissionPager) TabPermissionView_two.this.getActivity()).move_back_page();
            }
        });

        btn_start = (Button) layout.findViewById(R.id.fragment_permission_two_start);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only getView disables the all-agree box, and only once both flags are true, so
                // an enabled box means consent is incomplete. For example, phone granted with
                // location denied leaves the box enabled and shows the toast.
                if(checkBox_all_agree.isEnabled()) {
                    Toast.makeText(getContext(), "모두 동의 하셔야 합니다..", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent_start = new Intent(getContext(), MainWebView.class);
                    startActivity(intent_start);
                }
            }
        });

        // The start listener above reads this field only when clicked, so assigning it after that
        // listener is set up still works.
        checkBox_all_agree = (CheckBox) layout.findViewById(R.id.fragment_permission_two_allagree);

        checkBox_all_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only checking the box sends a request; unchecking does nothing. Both permissions
                // go in one request with code 9999, apart from the per-row codes 0 and 1.
                if(checkBox_all_agree.isChecked()) {
                    ActivityCompat.requestPermissions(TabPermissionView_two.this.getActivity(), new String[]{listAdapter.permissionList[0], listAdapter.permissionList[1]}, 9999);
                }

            }
        });

        return layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 모든 퍼미션이 허용되지 않았으면 앱을 종료함
        int i = 0;
        // Stops at the first false flag. For example, {true, false} stops at i = 1, which differs
        // from the length 2, so the process exits.
        while(i < granted.length && granted[i]) {
           i++;
        }

        if(i != granted.length) {
            System.exit(0);
        }

    }

    /**
     * 리스트 뷰를 만들 어뎁터 부분
     * 퍼미션값은 PermissionList 변수로 받아오면 되고
     * PermissionList 를 참조해서 퍼미션 관련 설명 값을 만들어줌
     * 체크박스 부분은 getView 함수 부분에서 퍼미션 체크를 해서 값을 변경해줌
     */
    class ListViewAdapter extends BaseAdapter {
        /**
         * Kept so getView can look up each row's permission and granted flag by position.
         */
        private final String[] permissionList;
        /**
         * One ListItem per permission, added in the same order as permissionList.
         */
        private ArrayList<ListItem> arrayList = new ArrayList<ListItem>();

        public ListViewAdapter(String[] permissionList) {

            this.permissionList = permissionList;

            for (int i = 0; i < this.permissionList.length; i++) {
                ListItem listItem = new ListItem();
                String str = this.permissionList[i];
                // Coarse and fine location share the same text. A permission not listed here still
                // gets a row, with no title or description set.
                switch (str) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        listItem.setTitle("  Storage space(Photo) : External storage write");
                        listItem.setDes("Write a review");
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        listItem.setTitle("  Storage space(Photo) : External storage read");
                        listItem.setDes("Read a review");
                        break;
                    case Manifest.permission.CAMERA:
                        listItem.setTitle("  Camera");
                        listItem.setDes("It is used to check QR code");
                        break;
                    case Manifest.permission.CALL_PHONE:
                        listItem.setTitle("  Phone");
                        listItem.setDes("Used for customer service and phone orders");
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        listItem.setTitle("  Agree to terms and conditions of location-based services");
                        listItem.setDes("It is used to search for nearby restaurants");
                        break;
                    default:
                        break;
                }
                arrayList.add(listItem);
            }
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            // Row views are recycled, so both branches below set the checked and enabled state.
            // Without that, a reused row would keep the previous row's state.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.listview_item, parent, false);
            }


            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.layout0);
            TextView dv = (TextView) convertView.findViewById(R.id.textview1);
            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);


            // The row stays clickable only while the system denies the permission and no earlier
            // check has marked it granted. Once granted[pos] is true it stays true, even if the
            // permission is later revoked.
            if (ContextCompat.checkSelfPermission(TabPermissionView_two.this.getContext(), permissionList[pos]) == PackageManager.PERMISSION_DENIED && granted[pos] == false) {
                checkBox.setChecked(false);
                checkBox.setEnabled(true);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the row position as the request code: 0 for phone, 1 for location.
                        ActivityCompat.requestPermissions(TabPermissionView_two.this.getActivity(), new String[]{permissionList[pos]}, pos);
                    }
                });

            } else {
                // Reached when the system already reports the permission as granted, or when an
                // earlier draw marked the row.
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                granted[pos] = true;
            }

            ListItem listItem = arrayList.get(pos);
            ll.setBackgroundColor(listItem.getColor());
            checkBox.setText(listItem.getTitle());
            dv.setText(listItem.getDes());

            // Evaluated on every row draw, so the preference write repeats each time a row is
            // redrawn after both permissions are granted. commit writes synchronously.
            if(granted[0] == true && granted[1] == true) {
                checkBox_all_agree.setEnabled(false);
                SharedPreferences pref_permission_agree = getActivity().getSharedPreferences("permission_agree_tomntoms", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref_permission_agree.edit();
                editor.putBoolean("agree", true);
                editor.commit();
            }
            else {
                checkBox_all_agree.setEnabled(true);
            }

            return convertView;
        }

        /**
         * Appends a row without a matching permissionList or granted entry. getView indexes both
         * arrays by row position, so a row beyond their length would throw
         * ArrayIndexOutOfBoundsException.
         */
        public void addItem(int color, Drawable icon, String title, String des) {
            ListItem listItem = new ListItem();

            listItem.setColor(color);
            listItem.setDes(des);
            listItem.setTitle(title);
            listItem.setIcon(icon);

            arrayList.add(listItem);
        }
    }
}
