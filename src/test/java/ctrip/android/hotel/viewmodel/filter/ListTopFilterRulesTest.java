/*
 * Builds small filter trees from FilterUtils.justMakeFilterNode leaves and checks three rules. The
 * first is which selected titles createSelectDescriptionByScenes joins for a scene. The second is
 * how SortBtnDisplayStatue and the advanced root report a chosen sort. The third is how
 * calcTwoDate counts days between yyyyMMdd dates.
 */
package ctrip.android.hotel.viewmodel.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelSortRoot;

/** Rules the list's top filter bar rests on: selected descriptions by scene, the sort state, stay length. */
public class ListTopFilterRulesTest {

    /**
     * Leaf with the given title, type and scene bit map; the character code may be null where the
     * test needs none.
     */
    private static FilterNode leaf(String title, String type, long sceneBitMap, String code) {
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.title = title;
        item.data.type = type;
        item.data.sceneBitMap = sceneBitMap;
        FilterNode node = FilterUtils.justMakeFilterNode(item);
        node.setCharacterCode(code);
        return node;
    }

    @Test
    public void descriptionJoinsSelectedNamesOfTheSceneOnly() {
        FilterGroup root = new FilterGroup();
        FilterNode star = leaf("五星", "16", 1L << 4, null);
        FilterNode brand = leaf("汉庭", "3", 1L << 2, null);
        FilterNode pool = leaf("泳池", "3", 1L << 2, null);
        root.addNode(star);
        root.addNode(brand);
        root.addNode(pool);
        star.requestSelect(true);
        brand.requestSelect(true);
        pool.requestSelect(true);

        // Scene "n" keeps the selected leaves whose sceneBitMap has bit 1 << n set. Scene 2 is bit
        // 4, which is set on the two type-3 leaves, and they are joined in the order they were
        // added.
        assertEquals("汉庭,泳池", FilterUtils.createSelectDescriptionByScenes(root, ",", "2"));
        // Scene 4 is bit 16, which is set only on the star leaf; scene 3 is bit 8, set on none,
        // which gives an empty string.
        assertEquals("五星", FilterUtils.createSelectDescriptionByScenes(root, ",", "4"));
        assertEquals("", FilterUtils.createSelectDescriptionByScenes(root, ",", "3"));
    }

    @Test
    public void priceSortShowsSortTitleAndCountsAsSelected() {
        HotelCommonAdvancedFilterRoot root = new HotelCommonAdvancedFilterRoot(new HotelCity());
        HotelSortRoot sortRoot = new HotelSortRoot();
        sortRoot.setCharacterCode("filter_root_sort");
        sortRoot.setSingleChoice(true);
        FilterNode ctrip = leaf("欢迎度排序", "", 0, HotelSortRoot.sSortGroupCtripSortId);
        FilterNode priceUp = leaf("低价优先", "", 0, HotelSortRoot.sSortGroupPriceUpId);
        sortRoot.addNode(ctrip);
        sortRoot.addNode(priceUp);
        // Hung under the advanced root's virtual root, where isPriceUpFilterNodeSelected finds it.
        root.getVirtualFilterRoot().addNode(sortRoot);

        priceUp.requestSelect(true);
        SortBtnDisplayStatue statue = new SortBtnDisplayStatue();
        statue.refreshData(priceUp);
        assertTrue(root.isPriceUpFilterNodeSelected());
        assertFalse(root.isPriceDownFilterNodeSelected());
        // A price sort shows the fixed sort title, not the node's own title, and marks the button
        // selected.
        assertEquals("排序", statue.getDisplayName());
        assertTrue(statue.isSelected());

        // The group is single choice, so selecting the default sort drops the price sort; the
        // button then shows the node's own title, unselected.
        ctrip.requestSelect(true);
        statue.refreshData(ctrip);
        assertFalse(root.isPriceUpFilterNodeSelected());
        assertEquals("欢迎度排序", statue.getDisplayName());
        assertFalse(statue.isSelected());
    }

    @Test
    public void stayLengthCountsWholeDays() {
        // Whole calendar days: the year-end pair is 2 across the new year.
        assertEquals(2, HotelDateUtil.calcTwoDate(HotelDateUtil.getCalendarByDateTimeStr("20261230"),
                HotelDateUtil.getCalendarByDateTimeStr("20270101")));
        // A one-day pair that is only 23 hours long in zones that start summer time that night, as
        // the EU does; it still counts 1.
        assertEquals(1, HotelDateUtil.calcTwoDate(HotelDateUtil.getCalendarByDateTimeStr("20260328"),
                HotelDateUtil.getCalendarByDateTimeStr("20260329")));
    }
}
