/*
 * Fills a detail page's module map, keyed mostly by module class name and otherwise by a TAG,
 * moduleName, CLASS_NAME or key constant that the module exposes, so a lookup must use the same
 * key as the put. buildModules is the entry point: it picks one style builder from the wrapper's
 * flags, adds extras for that style, and finally adds the second floor module. Every builder
 * except buildShoppingCartModules and buildHeaderModules clears the map first, so calling one
 * discards what was put before it. A put under an existing key replaces that instance.
 */
package ctrip.android.hotel.detail.view.businessModule;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.basicroom.BasicRoomModule;
import ctrip.android.hotel.detail.view.businessModule.coupon.HotelCouponModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule2;
import ctrip.android.hotel.detail.view.businessModule.upstairs.SecondFloorModule;
import ctrip.android.hotel.detail.view.businessModule.header.ColoredHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.CommentAnchorModule;
import ctrip.android.hotel.detail.view.businessModule.header.CommentExposureModule;
import ctrip.android.hotel.detail.view.businessModule.header.DividerLineModule;
import ctrip.android.hotel.detail.view.businessModule.header.ExposedCommentModule;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleB;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleC;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleD;
import ctrip.android.hotel.detail.view.businessModule.header.MultiNightRoomModule;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule2;
import ctrip.android.hotel.detail.view.businessModule.header.PolicyHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.RoomEndIndicateModule;
import ctrip.android.hotel.detail.view.businessModule.header.SameBrandHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.SameTypeHotelModule;
import ctrip.android.hotel.detail.view.businessModule.header.SimpleHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.SpecialRoomModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModuleB;
import ctrip.android.hotel.detail.view.businessModule.header.TitleBarAnchorModule;
import ctrip.android.hotel.detail.view.businessModule.loader.FullModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.loader.LoadingTipModule;
import ctrip.android.hotel.detail.view.businessModule.loader.PartialModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.roomgroup.RoomGroupDelegateModule;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.FreestyleCartPresenter;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.FlyCartPanel;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.ShoppingCartController;

import java.util.HashMap;

/**
 * Static only and holds no state; every result lives in the map the caller passes in.
 */
public class HotelDetailModuleMap {

    // Fills the module map for the current detail page style (simple, flagship, long rent or normal).
    public static void buildModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        // When ASMUtils returns an interface for this key and index, the whole build is left to
        // its accessFunc and none of the checks or puts below run.
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 1) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 1).accessFunc(1, new Object[]{headerState, modules}, null);
            return;
        }
        // A null map, state or wrapper ends the call before anything is cleared, so the caller's
        // map keeps its previous contents.
        if (modules == null) {
            return;
        } else if (headerState == null) {
            return;
        } else if (headerState.wrapper == null) {
            return;
        }

        // Starts from empty so that no module from an earlier build survives; each style builder
        // below also clears before putting.
        modules.clear();
        // Precedence: simple style wins over everything, flagship applies only outside pick mode
        // and new order modification mode, long rent comes next, and every other page gets the
        // normal set. For example, a flagship hotel opened in pick mode with isLongRent false gets
        // buildNormalModules.
        if (headerState.wrapper.isShowSimpleDetailStyle()) {
            buildSimpleDetailModules(headerState, modules);
        } else if (headerState.wrapper.isFlagShipStoreHotel()
                && !headerState.isPickMode() && !headerState.isNewOrderModificationMode()) {
            buildFlagShipModules(headerState, modules);
        } else if (headerState.wrapper.isLongRent()) {
            buildLongRentModules(headerState, modules);
        } else {
            buildNormalModules(headerState, modules);
        }

        // The same simple style flag picks the extras. Only the first matching sub-case adds
        // modules, so a simple style page that matches none of the four keeps the simple set plus
        // DetailPromotionModule and the second floor module.
        if (headerState.wrapper.isShowSimpleDetailStyle()) {
            modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
            // isSimpleDetailType is tested before new order modification mode, so a page that is
            // both gets only the room type and promotion list modules here.
            if (headerState.wrapper.isSimpleDetailType()) {
                modules.put(RoomTypeModule.class.getName(), new RoomTypeModule());
                modules.put(PromotionListModule.class.getName(), new PromotionListModule());
            } else if (headerState.isNewOrderModificationMode()) {
                modules.put(RoomTypeModule.class.getName(), new RoomTypeModule());
                modules.put(PromotionListModule.class.getName(), new PromotionListModule());
                modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
                modules.put(RoomCardModule.class.getName(), new RoomCardModule());
                modules.put(PriceNoticeModule.class.getName(), new PriceNoticeModule());
                modules.put(BookingNoticeModule.class.getName(), new BookingNoticeModule());
            } else if (headerState.wrapper.isChangeMultiNightRoom()) {
                modules.put(AdultChildRoomModule.class.getName(), new AdultChildRoomModule());
                modules.put(MultiNightRoomModule.class.getName(), new MultiNightRoomModule());
            } else if (headerState.wrapper.isSendRoomCardType()) {
                modules.put(PromotionListModule.class.getName(), new PromotionListModule());
                modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
                modules.put(RoomCardModule.class.getName(), new RoomCardModule());
            }
        } else {
            // Every page that is not simple style (flagship, long rent and normal) receives the
            // loader modules, the room end indicator and the modules in the array below, on top of
            // its style set.
            buildHeaderModules(headerState, modules);
            // The loaders and the loading tip are keyed by their CLASS_NAME constants and the end
            // indicator by its TAG, so lookups must use those same constants.
            modules.put(PartialModuleLoader.CLASS_NAME, new PartialModuleLoader());
            modules.put(FullModuleLoader.CLASS_NAME, new FullModuleLoader());
            modules.put(LoadingTipModule.CLASS_NAME, new LoadingTipModule());
            modules.put(RoomEndIndicateModule.TAG, new RoomEndIndicateModule());
            // The modules the loaders attach, under the keys they look up.
            for (HotelDetailModule module : new HotelDetailModule[]{new DetailTopModule(), new SameTypeAroundModule(),
                    new LongRentFacilityModule(), new StoreProductModule(), new FlagShipModule(), new BrightSpotModule(),
                    new HotelGraphicTextImageModule(), new HotelEssentialTipsModule(), new ChildSceneryModule(),
                    new LongRentPolicyModule(), new HotelQuestionModule(), new HotelServiceModule(),
                    new EntertainmentHeaderModule(), new InnHotelListModule(), new HotelDetailSameBrandModule(),
                    new DeferredInfoModule(), new SloganModule(), new FacilityTagModule(), new FlagshipStoreModule(),
                    new HotelDetailRemarkModule(), new BasicRoomModule()}) {
                // Keyed by the runtime class name, which for these plain constructions equals the
                // X.class.getName() key used elsewhere; any entry a style builder already put
                // under the same key is replaced.
                modules.put(module.getClass().getName(), module);
            }
        }

        // Added for every page that passed the null checks, whatever its style.
        modules.put(SecondFloorModule.TAG, new SecondFloorModule());
    }

    /**
     * Public, and it clears the map first, so a direct call discards anything already there,
     * including the extras that buildModules adds only after it returns.
     */
    public static void buildNormalModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 2) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 2).accessFunc(2, new Object[]{headerState, modules}, null);
            return;
        }
        modules.clear();
        // Normal set, covering the header, room list, comment, policy, nearby, trip and notice
        // sections; keys are class names except where a constant is used below.
        modules.put(HotelInfoModule.class.getName(), new HotelInfoModule());
        modules.put(HotelPictureModule.class.getName(), new HotelPictureModule());
        modules.put(TopBarModule.class.getName(), new TopBarModule());
        modules.put(HeaderContainerModule.class.getName(), new HeaderContainerModule());
        modules.put(HeaderBackgroundModule.class.getName(), new HeaderBackgroundModule());
        modules.put(SearchBoxModule.class.getName(), new SearchBoxModule());
        modules.put(FloatContainerModule.class.getName(), new FloatContainerModule());
        modules.put(SpecialRoomModule.class.getName(), new SpecialRoomModule());
        modules.put(BasicRoomSelector.class.getName(), new BasicRoomSelector());
        modules.put(PromotionListModule.class.getName(), new PromotionListModule());
        modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
        modules.put(RoomListModule.class.getName(), new RoomListModule());
        modules.put(IneligibleRoomModule.class.getName(), new IneligibleRoomModule());
        modules.put(HourRoomModule.class.getName(), new HourRoomModule());
        modules.put(LogoTagModule.class.getName(), new LogoTagModule());
        modules.put(RoomCardModule.class.getName(), new RoomCardModule());
        modules.put(PriceNoticeModule.class.getName(), new PriceNoticeModule());
        modules.put(BookingNoticeModule.class.getName(), new BookingNoticeModule());
        modules.put(CommentModule.class.getName(), new CommentModule());
        modules.put(CommentExposureModule.class.getName(), new CommentExposureModule());
        // Where the page hands the comment answers, for the comment section above.
        modules.put(CommentListModule.class.getName(), new CommentListModule());
        modules.put(ExposedCommentModule.class.getName(), new ExposedCommentModule());
        modules.put(DetailPolicyModule.class.getName(), new DetailPolicyModule());
        modules.put(PolicyHeaderModule.class.getName(), new PolicyHeaderModule());
        modules.put(CommentTagModule.class.getName(), new CommentTagModule());
        modules.put(KeywordModule.class.getName(), new KeywordModule());
        modules.put(SameTypeHotelModule.class.getName(), new SameTypeHotelModule());
        modules.put(SameBrandHeaderModule.class.getName(), new SameBrandHeaderModule());
        modules.put(PeacockHeaderModule2.class.getName(), new PeacockHeaderModule2());
        modules.put(PeacockHeaderModule.class.getName(), new PeacockHeaderModule());
        modules.put(NearbyModule.class.getName(), new NearbyModule());
        modules.put(DetailMapModule.class.getName(), new DetailMapModule());
        modules.put(TitleBarAnchorModule.class.getName(), new TitleBarAnchorModule());
        // These header modules are keyed by their moduleName or TAG constants rather than by class
        // name, so lookups must use the same constants.
        modules.put(SimpleHeaderModule.moduleName, new SimpleHeaderModule());
        modules.put(HeaderModuleB.moduleName, new HeaderModuleB());
        modules.put(TestHeaderModule.TAG, new TestHeaderModule());
        modules.put(TestHeaderModuleB.TAG, new TestHeaderModuleB());
        modules.put(HeaderModuleC.moduleName, new HeaderModuleC());
        modules.put(HeaderModuleD.moduleName, new HeaderModuleD());
        modules.put(CommentAnchorModule.class.getName(), new CommentAnchorModule());
        modules.put(ColoredHeaderModule.class.getName(), new ColoredHeaderModule());
        modules.put(HotelCouponModule.class.getName(), new HotelCouponModule());
        modules.put(HotSaleTipModule.TAG, new HotSaleTipModule());
        modules.put(TwinHotelModule.class.getName(), new TwinHotelModule());
        modules.put(RankModule.class.getName(), new RankModule());
        modules.put(CommentPageModule.class.getName(), new CommentPageModule());
        modules.put(CommentSplitModule.class.getName(), new CommentSplitModule());
        modules.put(SubRoomModule.class.getName(), new SubRoomModule());
        // AdultChildRoomModule is present only when the wrapper reports isNewAdultChild(). Otherwise a
        // lookup under its key returns null.
        if (headerState.wrapper.isNewAdultChild()) {
            modules.put(AdultChildRoomModule.class.getName(), new AdultChildRoomModule());
        }
        modules.put(DetailFooterModule.class.getName(), new DetailFooterModule());
        modules.put(AnchorModule.class.getName(), new AnchorModule());
        modules.put(RentTipModule.class.getName(), new RentTipModule());
        modules.put(CityTripModule.class.getName(), new CityTripModule());
        modules.put(CityTripExposedModule.class.getName(), new CityTripExposedModule());
        modules.put(ServiceModule.class.getName(), new ServiceModule());
        modules.put(O2oJumpModule.class.getName(), new O2oJumpModule());
        modules.put(SightModule.class.getName(), new SightModule());
        modules.put(SightTipModule.class.getName(), new SightTipModule());
        modules.put(QAModule.class.getName(), new QAModule());
        // Where the page hands the nearby places, for the nearby section (EntertainmentHeaderModule).
        modules.put(FoodModule.class.getName(), new FoodModule());
        modules.put(TravelSiteModule.class.getName(), new TravelSiteModule());
        modules.put(EntertainmentShoppingModule.class.getName(), new EntertainmentShoppingModule());
        modules.put(MemberModule.class.getName(), new MemberModule());
        modules.put(OrderRecordModule.class.getName(), new OrderRecordModule());
        modules.put(DetailNoticeModule.class.getName(), new DetailNoticeModule());
        modules.put(DividerLineModule.TAG, new DividerLineModule());
        modules.put(CouponModule.class.getName(), new CouponModule());
        // Looked up by the page (recommended rooms, credit purchase, same brand) and its booking
        // controller (the vest room notice).
        modules.put(RecommendRoomModule.class.getName(), new RecommendRoomModule());
        modules.put(CreditPurchaseModule.class.getName(), new CreditPurchaseModule());
        modules.put(SameBrandModule.class.getName(), new SameBrandModule());
        modules.put(VestRoomDialogModule.class.getName(), new VestRoomDialogModule());
        // The recently browsed hotels, which the page hands the browse answer (1036) and binds with its default modules.
        modules.put(DetailRecommendModule.class.getName(), new DetailRecommendModule());

        // Both facility info modules are keyed by their companion getModuleKey(), not by class
        // name.
        modules.put(FacilityInfoModule.Companion.getModuleKey(), new FacilityInfoModule());
        modules.put(FacilityInfoModule2.Companion.getModuleKey(), new FacilityInfoModule2());
        // The cart modules are added only here, so of the style sets only the normal one has them;
        // they are put without clearing, after the rest of the set.
        buildShoppingCartModules(headerState, modules);
    }

    /**
     * Flagship set: the flagship header, brand, room and intro modules plus a smaller room,
     * comment and policy set, with no search box, top bar or cart modules.
     */
    private static void buildFlagShipModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 3) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 3).accessFunc(3, new Object[]{headerState, modules}, null);
            return;
        }
        modules.clear();
        modules.put(FlagshipHeaderModule.class.getName(), new FlagshipHeaderModule());
        modules.put(FlagshipBrandModule.class.getName(), new FlagshipBrandModule());
        modules.put(FlagshipRoomModule.class.getName(), new FlagshipRoomModule());
        modules.put(FlagshipIntroModule.class.getName(), new FlagshipIntroModule());
        modules.put(RoomTypeModule.class.getName(), new RoomTypeModule());
        modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
        modules.put(HotelInfoModule.class.getName(), new HotelInfoModule());
        modules.put(HotelPictureModule.class.getName(), new HotelPictureModule());
        modules.put(CommentTagModule.class.getName(), new CommentTagModule());
        modules.put(KeywordModule.class.getName(), new KeywordModule());
        modules.put(RoomListModule.class.getName(), new RoomListModule());
        modules.put(CommentModule.class.getName(), new CommentModule());
        modules.put(CommentExposureModule.class.getName(), new CommentExposureModule());
        modules.put(CommentListModule.class.getName(), new CommentListModule());
        modules.put(ExposedCommentModule.class.getName(), new ExposedCommentModule());
        modules.put(PolicyHeaderModule.class.getName(), new PolicyHeaderModule());
        modules.put(DetailFooterModule.class.getName(), new DetailFooterModule());
        modules.put(DividerLineModule.TAG, new DividerLineModule());

    }

    /**
     * Minimal set for the simple style; buildModules then adds DetailPromotionModule and the
     * sub-case extras on top of it.
     */
    private static void buildSimpleDetailModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 4) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 4).accessFunc(4, new Object[]{headerState, modules}, null);
            return;
        }
        modules.clear();
        modules.put(SearchBoxModule.class.getName(), new SearchBoxModule());
        modules.put(SpecialRoomModule.class.getName(), new SpecialRoomModule());
        modules.put(RoomListModule.class.getName(), new RoomListModule());
        modules.put(LogoTagModule.class.getName(), new LogoTagModule());
        modules.put(CommentTagModule.class.getName(), new CommentTagModule());
        modules.put(KeywordModule.class.getName(), new KeywordModule());
        modules.put(SameTypeHotelModule.class.getName(), new SameTypeHotelModule());
        modules.put(SameBrandHeaderModule.class.getName(), new SameBrandHeaderModule());
        modules.put(PeacockHeaderModule2.class.getName(), new PeacockHeaderModule2());
        modules.put(PeacockHeaderModule.class.getName(), new PeacockHeaderModule());
    }

    private static void buildHeaderModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 5) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 5).accessFunc(5, new Object[]{headerState, modules}, null);
            return;
        }
        if (headerState == null || modules == null) {
            return;
        } else if (headerState.wrapper == null) {
            return;
        }
    }

    /**
     * Long rent set: many of the normal set's room, comment and trip modules plus LongRentModule
     * and HolidayModule, which the normal set lacks.
     */
    private static void buildLongRentModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 6) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 6).accessFunc(6, new Object[]{headerState, modules}, null);
            return;
        }
        modules.clear();
        modules.put(TopBarModule.class.getName(), new TopBarModule());
        modules.put(SearchBoxModule.class.getName(), new SearchBoxModule());
        modules.put(FloatContainerModule.class.getName(), new FloatContainerModule());
        modules.put(SpecialRoomModule.class.getName(), new SpecialRoomModule());
        modules.put(PromotionListModule.class.getName(), new PromotionListModule());
        modules.put(DetailPromotionModule.class.getName(), new DetailPromotionModule());
        modules.put(RoomListModule.class.getName(), new RoomListModule());
        modules.put(LogoTagModule.class.getName(), new LogoTagModule());
        modules.put(CommentModule.class.getName(), new CommentModule());
        modules.put(CommentExposureModule.class.getName(), new CommentExposureModule());
        modules.put(CommentListModule.class.getName(), new CommentListModule());
        modules.put(HolidayModule.class.getName(), new HolidayModule());
        modules.put(CommentTagModule.class.getName(), new CommentTagModule());
        modules.put(KeywordModule.class.getName(), new KeywordModule());
        modules.put(PeacockHeaderModule2.class.getName(), new PeacockHeaderModule2());
        modules.put(PeacockHeaderModule.class.getName(), new PeacockHeaderModule());
        modules.put(CommentAnchorModule.class.getName(), new CommentAnchorModule());
        modules.put(ColoredHeaderModule.class.getName(), new ColoredHeaderModule());
        modules.put(HotSaleTipModule.TAG, new HotSaleTipModule());
        modules.put(TwinHotelModule.class.getName(), new TwinHotelModule());
        modules.put(CommentPageModule.class.getName(), new CommentPageModule());
        modules.put(CommentSplitModule.class.getName(), new CommentSplitModule());
        // As in the normal set, the adult child room module exists only when isNewAdultChild() is
        // true.
        if (headerState.wrapper.isNewAdultChild()) {
            modules.put(AdultChildRoomModule.class.getName(), new AdultChildRoomModule());
        }
        modules.put(DetailFooterModule.class.getName(), new DetailFooterModule());
        modules.put(CityTripModule.class.getName(), new CityTripModule());
        modules.put(CityTripExposedModule.class.getName(), new CityTripExposedModule());
        modules.put(O2oJumpModule.class.getName(), new O2oJumpModule());
        modules.put(SightModule.class.getName(), new SightModule());
        modules.put(SightTipModule.class.getName(), new SightTipModule());
        modules.put(QAModule.class.getName(), new QAModule());
        modules.put(MemberModule.class.getName(), new MemberModule());
        modules.put(DetailNoticeModule.class.getName(), new DetailNoticeModule());
        modules.put(DividerLineModule.TAG, new DividerLineModule());
        modules.put(CouponModule.class.getName(), new CouponModule());
        modules.put(LongRentModule.class.getName(), new LongRentModule());
        modules.put(RentTipModule.class.getName(), new RentTipModule());

        // Header variants keyed by their moduleName and TAG constants, the same keys
        // buildNormalModules uses.
        modules.put(SimpleHeaderModule.moduleName, new SimpleHeaderModule());
        modules.put(HeaderModuleB.moduleName, new HeaderModuleB());
        modules.put(TestHeaderModule.TAG, new TestHeaderModule());
        modules.put(TestHeaderModuleB.TAG, new TestHeaderModuleB());
        modules.put(HeaderModuleC.moduleName, new HeaderModuleC());
        modules.put(HeaderModuleD.moduleName, new HeaderModuleD());
    }

    /**
     * Puts the cart controller and the fly cart panel under their own getTag() values and the
     * presenter under its class name, without clearing the map.
     */
    private static void buildShoppingCartModules(HotelDetailHeaderState headerState, HashMap<String, HotelDetailModule> modules) {
        if (ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 7) != null) {
            ASMUtils.getInterface("46a21e682c147a44256bd8157426888e", 7).accessFunc(7, new Object[]{headerState, modules}, null);
            return;
        }
        modules.put(ShoppingCartController.getTag(), new ShoppingCartController());
        modules.put(FlyCartPanel.Companion.getTag(), new FlyCartPanel());
        modules.put(FreestyleCartPresenter.class.getName(), new FreestyleCartPresenter());
    }
}
