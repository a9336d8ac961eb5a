/*
 * Checks which hotel tags the list-item builder passes on, matched by tagPosition. Position 232 is
 * dropped under both flag settings, and 202 is kept only when filterTagIndependent is true. The
 * remaining tags keep their input order.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** A list item's tags leave out the cover tags (232), and the position tag (202) unless it has no place of its own. */
public class HotelTagsBuilderTest {
    /**
     * Each tag has only its position set, and the tags are added in the order given.
     */
    private static WiseHotelInfoViewModel hotelWithTagsAt(int... positions) {
        WiseHotelInfoViewModel hotel = new WiseHotelInfoViewModel();
        for (int position : positions) {
            HotelTagViewModel tag = new HotelTagViewModel();
            tag.tagPosition = position;
            hotel.hotelTagList.add(tag);
        }
        return hotel;
    }

    /**
     * Always builds from the same four positions and returns the positions of the built tags, so
     * the comparison checks their order as well as their membership.
     */
    private static List<Integer> positions(boolean filterTagIndependent) {
        List<Integer> result = new ArrayList<>();
        for (HotelTagEntity tag : HotelTagsBuilder.INSTANCE.buildTags(hotelWithTagsAt(101, 202, 232, 301), filterTagIndependent).getTags()) {
            result.add(tag.getPosition());
        }
        return result;
    }

    @Test
    public void coverTagsNeverAndPositionTagOnlyWhenIndependent() {
        // Input order 101, 202, 232, 301 is kept, and only the filtered positions drop out.
        assertEquals(List.of(101, 301), positions(false));
        assertEquals(List.of(101, 202, 301), positions(true));
    }
}
