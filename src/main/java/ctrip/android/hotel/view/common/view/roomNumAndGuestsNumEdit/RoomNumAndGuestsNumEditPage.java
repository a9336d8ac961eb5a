/*
 * Reads a room and guest model from the intent, keeps working copies of rooms and adults, and
 * builds two plus/minus rows and a confirm button in code. Each tap goes through change, which
 * re-clamps adults to the current room count before refresh shows both numbers. confirm writes the
 * values back into the same model, marks whether they differ from what came in and returns it.
 */
package ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the guest change the number of rooms and adults of the stay ("Input_Parameter_Key" in,
 * "Output_Parameter_Key" out, RESULT_OK on confirm). Children keep their ages. Rooms run from
 * 1 to 10; adults from the number of rooms up to 4 per room.
 */
public class RoomNumAndGuestsNumEditPage extends Activity {
    public static final String INPUT_KEY = "Input_Parameter_Key";
    public static final String OUTPUT_KEY = "Output_Parameter_Key";
    static final int MAX_ROOMS = 10;
    static final int MAX_ADULTS_PER_ROOM = 4;

    private RoomNumAndGuestsNumEditModel model;
    private int rooms;
    private int adults;
    private TextView roomsView;
    private TextView adultsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object input = getIntent() == null ? null : getIntent().getSerializableExtra(INPUT_KEY);
        // A missing or wrong extra falls back to a new model with one room and one adult.
        model = input instanceof RoomNumAndGuestsNumEditModel ? (RoomNumAndGuestsNumEditModel) input : new RoomNumAndGuestsNumEditModel();
        rooms = clamp(model.getRoomQuatity(), 1, MAX_ROOMS);
        // For example, 3 rooms and 1 adult coming in show as 3 adults.
        adults = clamp(model.getAdultQuatity(), rooms, rooms * MAX_ADULTS_PER_ROOM);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        roomsView = addStepper(root, "房间数", -1, 1, true);
        adultsView = addStepper(root, "成人数", -1, 1, false);
        Button confirm = new Button(this);
        confirm.setText("完成");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm);
        setContentView(root);
        refresh();
    }

    private TextView addStepper(LinearLayout root, String label, int minus, int plus, boolean forRooms) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(label);
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button less = new Button(this);
        less.setText("-");
        less.setOnClickListener(v -> change(forRooms, minus));
        TextView value = new TextView(this);
        Button more = new Button(this);
        more.setText("+");
        more.setOnClickListener(v -> change(forRooms, plus));
        row.addView(less);
        row.addView(value);
        row.addView(more);
        root.addView(row);
        return value;
    }

    /** Steps rooms or adults; adults always stay between one and four per room. */
    void change(boolean forRooms, int step) {
        if (forRooms) {
            rooms = clamp(rooms + step, 1, MAX_ROOMS);
        } else {
            adults += step;
        }
        // This runs after either step, so going from 3 rooms with 12 adults down to 2 rooms cuts
        // adults to 8.
        adults = clamp(adults, rooms, rooms * MAX_ADULTS_PER_ROOM);
        refresh();
    }

    private void refresh() {
        roomsView.setText(String.valueOf(rooms));
        adultsView.setText(String.valueOf(adults));
    }

    private void confirm() {
        // The comparison is with the incoming values, so a count clamped in onCreate marks the
        // model changed even without a tap.
        boolean changed = rooms != model.getRoomQuatity() || adults != model.getAdultQuatity();
        model.setRoomQuatity(rooms);
        model.setAdultQuatity(adults);
        model.setChanged(changed);
        Intent data = new Intent();
        data.putExtra(OUTPUT_KEY, model);
        // Leaving without confirming sets no result, so the caller gets the Activity default of
        // RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    private static int clamp(int value, int min, int max) {
        // Limits value to min..max. Every caller passes a min of at least 1 and a max no smaller
        // than min.
        return Math.max(min, Math.min(max, value));
    }
}
