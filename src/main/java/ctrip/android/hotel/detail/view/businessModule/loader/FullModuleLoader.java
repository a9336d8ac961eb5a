/*
 * Builds the hotel detail list by having a fixed sequence of sub-modules attach themselves to one
 * shared GroupListAdapter. How much of the sequence runs depends on the stage reported by the
 * wrapper's lazyLoadStateModel. attachAdapter picks the stage, addCoreModules runs the header,
 * detail and service groups, and addDeferredModules adds the around group once everything is
 * loaded. Every helper ends in addModule, which looks each key up in
 * pageContext.moduleManager.moduleMap and passes the adapter to the module it finds, so modules
 * attach in the order of the calls here. Each method first asks ASMUtils for a handler registered
 * under its own index; if one exists, the arguments go to that handler and the method's own body
 * is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule.loader;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.FlagShipModule;
import ctrip.android.hotel.detail.view.businessModule.BrightSpotModule;
import ctrip.android.hotel.detail.view.businessModule.ChildSceneryModule;
import ctrip.android.hotel.detail.view.businessModule.DeferredInfoModule;
import ctrip.android.hotel.detail.view.businessModule.DetailTopModule;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipStoreModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.HotelEssentialTipsModule;
import ctrip.android.hotel.detail.view.businessModule.HotelGraphicTextImageModule;
import ctrip.android.hotel.detail.view.businessModule.HotelQuestionModule;
import ctrip.android.hotel.detail.view.businessModule.HotelServiceModule;
import ctrip.android.hotel.detail.view.businessModule.InnHotelListModule;
import ctrip.android.hotel.detail.view.businessModule.LongRentFacilityModule;
import ctrip.android.hotel.detail.view.businessModule.LongRentPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeAroundModule;
import ctrip.android.hotel.detail.view.businessModule.SloganModule;
import ctrip.android.hotel.detail.view.businessModule.StoreProductModule;
import ctrip.android.hotel.detail.view.businessModule.FacilityTagModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule2;
import ctrip.android.hotel.detail.view.businessModule.header.CommentAnchorModule;
import ctrip.android.hotel.detail.view.businessModule.header.CommentExposureModule;
import ctrip.android.hotel.detail.view.businessModule.header.ExposedCommentModule;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleB;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleC;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleD;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.PolicyHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.RoomEndIndicateModule;
import ctrip.android.hotel.detail.view.businessModule.header.SimpleHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModuleB;
import ctrip.android.hotel.detail.view.businessModule.header.TitleBarAnchorModule;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

import java.util.HashMap;

/**
 * Extends HotelDetailModule, so it is driven through the same attachAdapter call as the modules it
 * fans out to.
 */
public class FullModuleLoader extends HotelDetailModule {
    /**
     * Fully qualified class name, the same form of key that the class.getName() lookups in this
     * file use.
     */
    public static final String CLASS_NAME = FullModuleLoader.class.getName();

    @Override
    public void attachAdapter(GroupListAdapter containerAdapter) {
        // When ASMUtils returns a handler for index 1 under this class key, the adapter and this
        // instance go to it and nothing below runs. The other methods repeat this pattern with
        // indices 2 to 9.
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 1) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 1).accessFunc(1, new Object[]{containerAdapter}, this);
            return;
        }

        // A null adapter or an unavailable loader attaches nothing at all, not even the loading
        // tip.
        if (containerAdapter == null) return;

        if (!isAvailable()) return;

        // Before or during the first-screen load, only the loading tip attaches. Once the first
        // screen is loaded, or while the second is loading, the core modules attach and the tip
        // follows them. Once all is loaded, the tip is dropped and the deferred modules follow the
        // core ones. A state that matches none of these checks attaches nothing.
        if (getDetailWrapper().lazyLoadStateModel.isNotLoaded() ||
                getDetailWrapper().lazyLoadStateModel.isFirstScreenLoading()) {
            addModule(LoadingTipModule.CLASS_NAME, containerAdapter);
        } else if (getDetailWrapper().lazyLoadStateModel.isFirstScreenLoaded() || getDetailWrapper().lazyLoadStateModel.isSecondScreenLoading()) {
            addCoreModules(containerAdapter);
            addModule(LoadingTipModule.CLASS_NAME, containerAdapter);
        } else if (getDetailWrapper().lazyLoadStateModel.isAllLoaded()) {
            addCoreModules(containerAdapter);
            addDeferredModules(containerAdapter);
        }
    }

    private void addCoreModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 2) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 2).accessFunc(2, new Object[]{containerAdapter}, this);
            return;
        }

        // The header, detail and service groups always run in this order, so moving one of these
        // calls changes the attach order of every module in that group relative to the other
        // groups.
        addHeaderModules(containerAdapter);
        addDetailModules(containerAdapter);
        addServiceModules(containerAdapter);
    }

    private void addHeaderModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 3) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 3).accessFunc(3, new Object[]{containerAdapter}, this);
            return;
        }
        addModule(DetailTopModule.class.getName(), containerAdapter);

        // SameTypeAroundModule attaches here only when the wrapper asks for it in the second
        // screen; addAroundModules adds it under the opposite flag. Once all is loaded, a non-null
        // wrapper gets it in one of the two places and a null wrapper gets it in neither. In the
        // partial stage, with the flag off, it does not appear at all.
        HotelDetailWrapper detailWrapper = getDetailWrapper();
        if (detailWrapper != null && detailWrapper.isShowSameTypeHotelModuleInSecondScreen()) {
	        addModule(SameTypeAroundModule.class.getName(), containerAdapter);
        }
        addInfoModules(containerAdapter);
        // This key is a TAG constant rather than a class name. Every key must match the one the
        // module is stored under in moduleMap, otherwise addModule skips that module without any
        // error.
        addModule(RoomEndIndicateModule.TAG, containerAdapter);
        addModule(LongRentFacilityModule.class.getName(), containerAdapter);
    }

    private void addDetailModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 4) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 4).accessFunc(4, new Object[]{containerAdapter}, this);
            return;
        }
        addModule(SimpleHeaderModule.moduleName, containerAdapter);
        addModule(StoreProductModule.class.getName(), containerAdapter);
        addModule(FlagShipModule.class.getName(), containerAdapter);

        addModule(HeaderModuleB.moduleName, containerAdapter);
    }

    private void addServiceModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 5) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 5).accessFunc(5, new Object[]{containerAdapter}, this);
            return;
        }

        addModule(HeaderModuleC.moduleName, containerAdapter);

        // When isMdsxAbHit is false, the anchor, bright-spot and graphic-text modules attach
        // before the essential tips. When it is true, the matching block after the facility-info
        // choice attaches them instead. Given the same answer from both calls, the flag moves
        // these three modules rather than adding or removing them.
        if (!HotelDetailViewUtils.isMdsxAbHit(getDetailWrapper().isOverseaHotel())) {
            addModule(TitleBarAnchorModule.class.getName(), containerAdapter);
            addModule(BrightSpotModule.class.getName(), containerAdapter);
            addModule(HotelGraphicTextImageModule.class.getName(), containerAdapter);
        }

        // 必看攻略
        addModule(HotelEssentialTipsModule.class.getName(), containerAdapter);
        addModule(PolicyHeaderModule.class.getName(), containerAdapter);
        // 设施详情
        if (HotelDetailViewUtils.isHitAbTestB(getDetailWrapper().isOverseaHotel()) && getDetailWrapper().isCanHitChildAbTest()) {
            // Only one facility-info module attaches: FacilityInfoModule when isHitAbTestB and
            // isCanHitChildAbTest both pass, otherwise FacilityInfoModule2. Both keys come from
            // the Companion's getModuleName rather than a class name.
            addModule(FacilityInfoModule.Companion.getModuleName(), containerAdapter);
        } else {
            addModule(FacilityInfoModule2.Companion.getModuleName(), containerAdapter);
        }
        if (HotelDetailViewUtils.isMdsxAbHit(getDetailWrapper().isOverseaHotel())) {
            addModule(TitleBarAnchorModule.class.getName(), containerAdapter);
            addModule(BrightSpotModule.class.getName(), containerAdapter);
            addModule(HotelGraphicTextImageModule.class.getName(), containerAdapter);
        }
//        亲子景点
        addModule(ChildSceneryModule.class.getName(), containerAdapter);
//        +旅居政策介绍
        addModule(LongRentPolicyModule.class.getName(), containerAdapter);
//        +点评
        addModule(CommentAnchorModule.class.getName(), containerAdapter);
        addModule(CommentExposureModule.class.getName(), containerAdapter);
        addModule(ExposedCommentModule.class.getName(), containerAdapter);
//        +问答
        addModule(HotelQuestionModule.class.getName(), containerAdapter);
//        +酒店设施服务
        addModule(HotelServiceModule.class.getName(), containerAdapter);
        addModule(HeaderModuleD.moduleName, containerAdapter);
    }

    private void addDeferredModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 6) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 6).accessFunc(6, new Object[]{containerAdapter}, this);
            return;
        }
        // The deferred stage consists of the around group alone, so anything added here attaches
        // only in the all-loaded stage.
        addAroundModules(containerAdapter);
    }

    private void addAroundModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 7) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 7).accessFunc(7, new Object[]{containerAdapter}, this);
            return;
        }
        // TestHeaderModule attaches first and TestHeaderModuleB last, bracketing the whole around
        // group.
        addModule(TestHeaderModule.TAG, containerAdapter);

        addModule(EntertainmentHeaderModule.class.getName(), containerAdapter);
        HotelDetailWrapper detailWrapper = getDetailWrapper();
        addModule(InnHotelListModule.class.getName(), containerAdapter);
        if (detailWrapper != null && !detailWrapper.isShowSameTypeHotelModuleInSecondScreen()) {
	        addModule(SameTypeAroundModule.class.getName(), containerAdapter);
        }
        // The local isOverseaHotel holds getChangeAroundHotelsPos(), not isOverseaHotel(). When it
        // is true the same-brand module is skipped; with a null wrapper it stays false and the
        // module attaches.
        boolean isOverseaHotel = false;
        if (detailWrapper != null) {
            isOverseaHotel = detailWrapper.getChangeAroundHotelsPos();
        }
        if (!isOverseaHotel) {
	        addModule(HotelDetailSameBrandModule.class.getName(), containerAdapter);
        }
        addModule(DeferredInfoModule.TAG, containerAdapter);
        addModule(SloganModule.class.getName(), containerAdapter);
        addModule(PeacockHeaderModule.class.getName(), containerAdapter);
        addModule(TestHeaderModuleB.TAG, containerAdapter);
    }

    private void addInfoModules(GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 8) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 8).accessFunc(8, new Object[]{containerAdapter}, this);
            return;
        }
        addModule(FacilityTagModule.class.getName(), containerAdapter);
	    //+旗舰店
        addModule(FlagshipStoreModule.class.getName(), containerAdapter);
    }

    /**
     * Attaches one existing module by key; modules are looked up here, never created. A null map
     * or an unknown key is a silent no-op, so a mistyped key simply leaves that section out of the
     * list.
     */
    private void addModule(String tag, GroupListAdapter containerAdapter) {
        if (ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 9) != null) {
            ASMUtils.getInterface("6b5ab3c0b016ba92cbd856e4cc6a721d", 9).accessFunc(9, new Object[]{tag, containerAdapter}, this);
            return;
        }
        HashMap<String, HotelDetailModule> modules = pageContext.moduleManager.moduleMap;
        if (modules == null) {
            return;
        }
        if (modules.get(tag) == null) return;

        modules.get(tag).attachAdapter(containerAdapter);
    }

}
