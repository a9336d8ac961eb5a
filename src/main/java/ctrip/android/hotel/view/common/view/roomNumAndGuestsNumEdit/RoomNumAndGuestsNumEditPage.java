package ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Edits the number of rooms and of adults of a stay. It takes a RoomNumAndGuestsNumEditModel under
 * "Input_Parameter_Key" and, on "done", returns it with RESULT_OK under "Output_Parameter_Key",
 * marked changed when a count differs from what it got.
 */
public class RoomNumAndGuestsNumEditPage extends CtripBaseActivity {
    public static final String INPUT_KEY = "Input_Parameter_Key";
    public static final String OUTPUT_KEY = "Output_Parameter_Key";
    private static final int MAX_ROOMS = 10;
    private static final int MAX_ADULTS = 30;

    private RoomNumAndGuestsNumEditModel model;
    private int rooms;
    private int adults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable input = getIntent() == null ? null : getIntent().getSerializableExtra(INPUT_KEY);
        model = input instanceof RoomNumAndGuestsNumEditModel ? (RoomNumAndGuestsNumEditModel) input : new RoomNumAndGuestsNumEditModel();
        if (model.getChildAgeList() == null) {
            model.setChildAgeList(new ArrayList<>());
        }
        rooms = Math.max(1, model.getRoomQuatity());
        adults = Math.max(1, model.getAdultQuatity());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView roomText = new TextView(this);
        final TextView adultText = new TextView(this);
        Runnable refresh = () -> {
            roomText.setText("房间数 " + rooms);
            adultText.setText("成人数 " + adults + "，儿童 " + model.getChildAgeList().size());
        };
        refresh.run();
        root.addView(row(roomText, () -> rooms = Math.max(1, rooms - 1), () -> rooms = Math.min(MAX_ROOMS, rooms + 1), refresh));
        root.addView(row(adultText, () -> adults = Math.max(1, adults - 1), () -> adults = Math.min(MAX_ADULTS, adults + 1), refresh));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithResult());
        root.addView(done);
        setContentView(root);
    }

    private LinearLayout row(TextView label, Runnable minus, Runnable plus, Runnable refresh) {
        LinearLayout row = new LinearLayout(this);
        Button less = new Button(this);
        less.setText("-");
        less.setOnClickListener(v -> { minus.run(); refresh.run(); });
        Button more = new Button(this);
        more.setText("+");
        more.setOnClickListener(v -> { plus.run(); refresh.run(); });
        row.addView(less);
        row.addView(label);
        row.addView(more);
        return row;
    }

    private void finishWithResult() {
        boolean changed = rooms != model.getRoomQuatity() || adults != model.getAdultQuatity();
        model.setRoomQuatity(rooms);
        model.setAdultQuatity(adults);
        model.setChanged(changed);
        Intent data = new Intent();
        data.putExtra(OUTPUT_KEY, model);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
