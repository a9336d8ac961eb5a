/*
 * Collects a room's settings through chained setters and turns them into a RoomDisplayInfo in
 * build. build chooses a row strategy by roomType, copies the settings into a new result and lets
 * the strategy fill its render data. It then sets the remaining fields, filters the food options
 * and copies the ladder data. Every method first asks ASMUtils.getInterface for a handler by
 * index, and when one is returned it gives back the handler's accessFunc result instead of running
 * its own body.
 */
package ctrip.android.hotel.detail.view.room;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.RoomFoodOptionInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomModelBuilder {

    /**
     * Chooses the strategy in build: 1 uses roomInfo and 2 uses basicRoom.
     */
    private int roomType;
    private HotelRoomInfoWrapper roomInfo;
    private HotelBasicRoomViewModel basicRoom;
    private String title = "";
    private int quantity = 1;
    private int minQuantity = 1;
    private int dayCount = 1;
    /**
     * Holds the candidates for the result's food options and is assigned directly, since there is
     * no setter; null skips the filter in build.
     */
    public List<RoomFoodOptionInfo> foodOptions = new ArrayList<>();
    private boolean isPriceFirst;
    private boolean isMultiRoom;
    private boolean isCouponOnly;
    private boolean isBreakfastOnly;
    public String labelText;
    public boolean isExcluded;
    public boolean isChecked;
    private RoomItemBase strategy;
    /**
     * Replaced by a new object at each build, so results handed out earlier are not changed by
     * later builds.
     */
    private RoomDisplayInfo result;

    public RoomModelBuilder setRoomType(int type) {
        // A handler for index 2 gets the argument boxed in an Object array, and its return value,
        // cast to RoomModelBuilder, is returned instead of this while the field stays unchanged.
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 2) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 2).accessFunc(2, new Object[]{type}, this);
        }
        roomType = type;
        return this;
    }

    public RoomModelBuilder setRoomInfo(HotelRoomInfoWrapper room) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 3) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 3).accessFunc(3, new Object[]{room}, this);
        }
        roomInfo = room;
        return this;
    }

    public RoomModelBuilder setBasicRoom(HotelBasicRoomViewModel room) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 4) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 4).accessFunc(4, new Object[]{room}, this);
        }
        basicRoom = room;
        return this;
    }

    public RoomModelBuilder setTitle(String titleText) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 5) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 5).accessFunc(5, new Object[]{titleText}, this);
        }
        // When StringUtil.emptyOrNull returns true, the current title is kept, so a fresh builder
        // keeps the empty default and a title set earlier is never cleared.
        if (StringUtil.emptyOrNull(titleText)) return this;
        title = titleText;
        return this;
    }

    public RoomModelBuilder setQuantity(int count) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 6) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 6).accessFunc(6, new Object[]{count}, this);
        }
        quantity = count;
        return this;
    }

    public RoomModelBuilder setMinQuantity(int min) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 7) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 7).accessFunc(7, new Object[]{min}, this);
        }
        minQuantity = min;
        return this;
    }

    public RoomModelBuilder setPriceFirst(boolean priceFirst) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 8) != null) {
            // Boolean arguments reach a handler as a Byte, 1 for true and 0 for false, here and in
            // the other flag setters.
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 8).accessFunc(8, new Object[]{new Byte(priceFirst ? (byte) 1 : (byte) 0)}, this);
        }
        isPriceFirst = priceFirst;
        return this;
    }

    public RoomModelBuilder setDayCount(int days) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 9) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 9).accessFunc(9, new Object[]{days}, this);
        }
        dayCount = days;
        return this;
    }

    public RoomModelBuilder setMultiRoom(boolean multi) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 10) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 10).accessFunc(10, new Object[]{new Byte(multi ? (byte) 1 : (byte) 0)}, this);
        }
        isMultiRoom = multi;
        return this;
    }

    public RoomModelBuilder setCouponOnly(boolean coupon) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 11) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 11).accessFunc(11, new Object[]{new Byte(coupon ? (byte) 1 : (byte) 0)}, this);
        }
        isCouponOnly = coupon;
        return this;
    }

    public RoomModelBuilder setBreakfastOnly(boolean breakfast) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 12) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 12).accessFunc(12, new Object[]{new Byte(breakfast ? (byte) 1 : (byte) 0)}, this);
        }
        isBreakfastOnly = breakfast;
        return this;
    }

    public RoomModelBuilder setExcluded(boolean excluded) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 14) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 14).accessFunc(14, new Object[]{new Byte(excluded ? (byte) 1 : (byte) 0)}, this);
        }
        isExcluded = excluded;
        return this;
    }

    public RoomModelBuilder setChecked(boolean c) {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 15) != null) {
            return (RoomModelBuilder) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 15).accessFunc(15, new Object[]{new Byte(c ? (byte) 1 : (byte) 0)}, this);
        }
        isChecked = c;
        return this;
    }

    public RoomDisplayInfo build() {
        if (ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 16) != null) {
            return (RoomDisplayInfo) ASMUtils.getInterface("27dfcfbd68f0e69e16d4e00c3a8fb796", 16).accessFunc(16, new Object[0], this);
        }
        result = new RoomDisplayInfo();

        // Any other roomType leaves strategy as it was: on a fresh builder that is null and the
        // calls below throw NullPointerException, while a reused builder keeps the previous
        // strategy.
        if (roomType == 1) {
            strategy = HotelRoomItem.create(roomInfo);
        } else if (roomType == 2) {
            strategy = BasicRoomItem.create(basicRoom);
        }

        result.roomId = title;
        result.quantity = quantity;
        result.minQuantity = minQuantity;
        // The result's roomType receives dayCount: with 2 days, isSpecialType and isOversea return
        // true, and with the default of 1 they return false, unless fillRenderData sets roomType
        // again.
        result.roomType = dayCount;
        result.isRefundable = isMultiRoom;
        result.isBreakfastIncluded = isCouponOnly;
        // Both must hold: a special strategy with isPriceFirst false gives false. The same flag
        // also drives getStatusText and isBookable.
        result.hasLadder = strategy.isSpecial() && isPriceFirst;
        result.roomName = strategy.getStatusText(isPriceFirst);
        result.isAvailable = strategy.isBookable(isPriceFirst);
        result.labelText = labelText;

        // Runs after the fields above, so it may overwrite any of them; the fields set below come
        // after it and keep the builder's values.
        strategy.fillRenderData(result);

        result.isCouponIncluded = isBreakfastOnly;
        result.isInstantConfirm = isExcluded;
        result.isPrepaid = isChecked;

        if (roomInfo != null) {
            result.guaranteeMessage = roomInfo.getGuaranteeMessage();
        }

        // keep only the food options that this room offers
        if (foodOptions != null && roomInfo != null) {
            // Candidates keep their foodOptions order. For example, candidates 3, 5 and 7 against
            // room ids [5, 3] give [3, 5]. A room id listed twice adds its option twice. When
            // foodOptions or roomInfo is null, the result keeps its empty default list.
            ArrayList<RoomFoodOptionInfo> slots = new ArrayList<>();
            for (RoomFoodOptionInfo opt : foodOptions) {
                List<Integer> options = (List<Integer>) (List) roomInfo.getFoodOptionId();
                for (Integer id : options) {
                    if (id.intValue() == opt.optionId) slots.add(opt);
                }
            }
            result.foodOptions = slots;
        }

        if (roomInfo != null) {
            // Without a room wrapper these keep their defaults: ladderType 0 and an empty policy
            // list.
            result.ladderType = roomInfo.getLadderType();
            result.ladderCancelPolicies = roomInfo.getLadderCancelPolicy();
        }

        return result;
    }
}
