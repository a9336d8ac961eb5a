// Stand-in for the hotel bundle's list map screen (outside this module, not served), which
// "hotel/get_list_map_class" names: no map is drawn here; it lists, under the title that the
// caller gives, the hotels that the caller put in the session under "near_by_hotel_list".
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.framework.session.Session;

public class HotelListMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("hotel_near_by_title"));
        list.addView(title);
        Object hotels = Session.getSessionInstance().getAttribute("near_by_hotel_list");
        if (hotels instanceof List) {
            for (Object hotel : (List<?>) hotels) {
                if (hotel instanceof WiseHotelInfoViewModel) {
                    TextView name = new TextView(this);
                    name.setText(((WiseHotelInfoViewModel) hotel).hotelName);
                    list.addView(name);
                }
            }
        }
        setContentView(list);
    }
}
