/*
 * Checks under Robolectric that resources named only by number resolve. Layouts inflate by number
 * and hold views whose ids belong to other packages. Strings, colors, dimensions, drawables and
 * text appearances load by number, and entry and type names come back as expected. The last test
 * opens the detail page and has the shopping cart module add its guide dialog, which uses numbered
 * animations.
 */
package ctrip.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.ShoppingCartController;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.NewUserGuiderDialog;

/** The code names resources by number in packages 0x7f, 0x36 and 0x3c; build/resources.py makes them resolve. */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void layoutsHoldViewsOfOtherPackages() {
        // The app's detail layout must hold views numbered in other packages, with the app's
        // rn_container inside one of them, so ids of several packages mix in one view tree.
        View detail = LayoutInflater.from(context).inflate(R.layout.hotel_activity_detail, null);
        View rnFrame = detail.findViewById(906559789);
        assertTrue(rnFrame.findViewById(R.id.rn_container) != null);
        assertTrue(detail.findViewById(906559791) != null);
        assertTrue(detail.findViewById(R.id.wg_hotel_detail_content_layout) != null);

        // The layout itself is named only by number, and its numbered child must inflate as a
        // TextView.
        View tag = LayoutInflater.from(context).inflate(1006829599, null);
        assertTrue(tag.findViewById(906559769) instanceof TextView);
    }

    @Test
    public void appIdsByNameInNumberedLayouts() {
        // @+id/name in a 0x3c layout is the app's id where src/main/res declares that name
        View header = LayoutInflater.from(context).inflate(1006829726, null);
        assertTrue(header.findViewById(1007026680).findViewById(R.id.pdt_popular_rank_container) instanceof ViewFlipper);
        assertTrue(header.findViewById(1007026757).findViewById(R.id.pdt_popular_rank_container) instanceof ViewFlipper);
        // and an app layout holds an id of the 0x3c package's third id type
        View row = LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_item, null);
        assertTrue(row.findViewById(1007157695) instanceof LinearLayout);
    }

    @Test
    public void valuesResolveByNumber() {
        assertEquals("Today", context.getString(906625618));
        assertEquals(0xFFF4F4F4, context.getResources().getColor(2131558684));
        // For a value known only by number, the test expects the entry name to be r followed by
        // the decimal id.
        assertEquals("r906625618", context.getResources().getResourceEntryName(906625618));
        assertEquals("id", context.getResources().getResourceTypeName(906559789));
    }

    @Test
    public void numberedResourcesOfEveryKindResolve() {
        LinearLayout slot = new LinearLayout(context);
        // Inflated with attach true into a real parent, so the lookups below start from that
        // parent rather than from the layout's root.
        LayoutInflater.from(context).inflate(1006829700, slot, true);
        assertTrue(slot.findViewById(1007026352).findViewById(2131298046) instanceof TextView);
        assertTrue(LayoutInflater.from(context).inflate(1006829674, null).findViewById(R.id.tv_title) instanceof TextView);
        assertEquals("id", context.getResources().getResourceTypeName(1007091870));
        // TextAppearanceSpan reads the numbered style, and the style's default text color must be
        // the expected grey.
        assertEquals(0xFF999999, new TextAppearanceSpan(context, 906690982).getTextColor().getDefaultColor());
        assertTrue(context.getDrawable(906100807) instanceof GradientDrawable);
        assertTrue(context.getResources().getDimensionPixelSize(906493956) > 0);
        assertEquals("Loading…", context.getString(2131230952));
    }

    @Test
    public void cartGuideOpensWithItsNumberedAnims() {
        // 0x7f0100a3 and 0x7f0100a4: type byte 01, which aapt gives attr; the build swaps it to anim
        HotelDetailActivity activity = DetailPages.open();
        // Idling runs what the page posted while opening, so its module map is filled before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // Sending message 16 to the shopping cart module is what the assertion below expects to
        // add the new-user guide dialog.
        DetailPages.page(activity).moduleMap.get(ShoppingCartController.getTag()).onMessage(16, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(NewUserGuiderDialog.class.getName()).isAdded());
        // 2130772132 is the second of the two ids named above, and its type must now read anim,
        // not attr.
        assertEquals("anim", context.getResources().getResourceTypeName(2130772132));
    }
}
