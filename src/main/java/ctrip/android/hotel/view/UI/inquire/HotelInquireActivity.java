package ctrip.android.hotel.view.UI.inquire;

import android.os.Bundle;
import android.widget.FrameLayout;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.R;

/** The hotel search (inquire) screen: it hosts HotelInquireFragment in rl_fragment_root. */
public class HotelInquireActivity extends CtripBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.rl_fragment_root);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_root, new HotelInquireFragment()).commitNow();
        }
    }
}
