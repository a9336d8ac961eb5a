/*
 * Gives the hotel detail list a second module lineup, driven by the same lazyLoadStateModel stages
 * as FullModuleLoader. The core stage is a single pass of top, detail and service modules, and the
 * all-loaded stage appends the around group. Every helper goes through addModule, which finds each
 * key in pageContext.moduleManager.moduleMap and passes it the shared GroupListAdapter, so modules
 * attach in the order of the calls. Each method first checks ASMUtils for a handler under its own
 * index and, if one exists, hands it the arguments and skips its body.
 */
package ctrip.android.hotel.detail.view.businessModule.loader;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.BrightSpotModule;
import ctrip.android.hotel.detail.view.businessModule.ChildSceneryModule;
import ctrip.android.hotel.detail.view.businessModule.DetailTopModule;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.FacilityTagModule;
import ctrip.android.hotel.detail.view.businessModule.FlagShipModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipStoreModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailRemarkModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.HotelGraphicTextImageModule;
import ctrip.android.hotel.detail.view.businessModule.HotelQuestionModule;
import ctrip.android.hotel.detail.view.businessModule.HotelServiceModule;
import ctrip.android.hotel.detail.view.businessModule.InnHotelListModule;
import ctrip.android.hotel.detail.view.businessModule.LongRentFacilityModule;
import ctrip.android.hotel.detail.view.businessModule.LongRentPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeAroundModule;
import ctrip.android.hotel.detail.view.businessModule.SloganModule;
import ctrip.android.hotel.detail.view.businessModule.StoreProductModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule;
import ctrip.android.hotel.detail.view.businessModule.facilityinfo.FacilityInfoModule2;
import ctrip.android.hotel.detail.view.businessModule.header.CommentAnchorModule;
import ctrip.android.hotel.detail.view.businessModule.header.CommentExposureModule;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule2;
import ctrip.android.hotel.detail.view.businessModule.header.PolicyHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.RoomEndIndicateModule;
import ctrip.android.hotel.detail.view.businessModule.header.TitleBarAnchorModule;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

import java.util.HashMap;

public class PartialModuleLoader extends HotelDetailModule {
  public static final String CLASS_NAME = PartialModuleLoader.class.getName();
  
  @Override
  public void attachAdapter(GroupListAdapter containerAdapter) {
    // This is index 1 under this class key; the other methods use indices 2 to 6 in the same way.
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 1) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 1).accessFunc(1, new Object[]{containerAdapter}, this);
      return;
    }
    
    if (containerAdapter == null) { return; }
    
    if (!isAvailable()) { return; }
  
    // Not loaded or first screen loading: only the loading tip attaches. First screen loaded or
    // second screen loading: the core modules attach, then the tip. All loaded: the core modules,
    // then the around modules, with no tip. Any other state attaches nothing.
    if (getDetailWrapper().lazyLoadStateModel.isNotLoaded() ||
        getDetailWrapper().lazyLoadStateModel.isFirstScreenLoading()) {
      addModule(LoadingTipModule.CLASS_NAME, containerAdapter);
    } else if (getDetailWrapper().lazyLoadStateModel.isFirstScreenLoaded() || getDetailWrapper().lazyLoadStateModel.isSecondScreenLoading()) {
      addCoreModules(containerAdapter);
      addModule(LoadingTipModule.CLASS_NAME, containerAdapter);
    } else if (getDetailWrapper().lazyLoadStateModel.isAllLoaded()) {
      addCoreModules(containerAdapter);
      addAroundModules(containerAdapter);
    }
    

  }
  
  private void addCoreModules(GroupListAdapter containerAdapter) {
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 2) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 2).accessFunc(2, new Object[]{containerAdapter}, this);
      return;
    }

    // There is no separate header group here. The top module, the optional SameTypeAroundModule,
    // the detail group, RoomEndIndicateModule and StoreProductModule all run inline before the
    // service group.
    addModule(DetailTopModule.class.getName(), containerAdapter);
    HotelDetailWrapper detailWrapper = getDetailWrapper();
    // This pairs with the opposite check in addAroundModules. Once all is loaded, a non-null
    // wrapper gets SameTypeAroundModule in exactly one of the two places.
    if (detailWrapper != null && detailWrapper.isShowSameTypeHotelModuleInSecondScreen()) {
    	addModule(SameTypeAroundModule.class.getName(), containerAdapter);
    }
    addDetailModules(containerAdapter);
    addModule(RoomEndIndicateModule.TAG, containerAdapter);
    addModule(StoreProductModule.class.getName(), containerAdapter);
    addServiceModules(containerAdapter);
  }
  
  private void addAroundModules(GroupListAdapter containerAdapter) {
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 3) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 3).accessFunc(3, new Object[]{containerAdapter}, this);
      return;
    }
    
    HotelDetailWrapper detailWrapper = getDetailWrapper();;
    addModule(InnHotelListModule.class.getName(), containerAdapter);
    // PeacockHeaderModule2 and HotelDetailRemarkModule attach only in this loader.
    // PeacockHeaderModule2 sits right after the inn list and before the optional same-type module.
    addModule(PeacockHeaderModule2.class.getName(), containerAdapter);
    if (detailWrapper != null && !detailWrapper.isShowSameTypeHotelModuleInSecondScreen()) {
    	addModule(SameTypeAroundModule.class.getName(), containerAdapter);
    }
    // The local holds getChangeAroundHotelsPos(), not isOverseaHotel(). A true value skips the
    // same-brand module, and a null wrapper leaves it false, so the module attaches.
    boolean isOverseaHotel = false;
    if (detailWrapper != null) {
      isOverseaHotel = detailWrapper.getChangeAroundHotelsPos();
    }
    if (!isOverseaHotel) {
      addModule(HotelDetailSameBrandModule.class.getName(), containerAdapter);
    }
    addModule(SloganModule.class.getName(), containerAdapter);

    addModule(HotelDetailRemarkModule.class.getName(), containerAdapter);
    addModule(PeacockHeaderModule.class.getName(), containerAdapter);
  }
  
  private void addDetailModules(GroupListAdapter containerAdapter) {
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 4) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 4).accessFunc(4, new Object[]{containerAdapter}, this);
      return;
    }
    addModule(FlagShipModule.class.getName(), containerAdapter);
    addModule(FacilityTagModule.class.getName(), containerAdapter);
    addModule(FlagshipStoreModule.class.getName(), containerAdapter);
  }
 
  private void addServiceModules(GroupListAdapter containerAdapter) {
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 5) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 5).accessFunc(5, new Object[]{containerAdapter}, this);
      return;
    }

    // The anchor, bright-spot and graphic-text modules always open the service group here; this
    // loader has no isMdsxAbHit switch.
    addModule(TitleBarAnchorModule.class.getName(), containerAdapter);
    addModule(BrightSpotModule.class.getName(), containerAdapter);
    addModule(HotelGraphicTextImageModule.class.getName(), containerAdapter);
    // 设施详情
    if (HotelDetailViewUtils.isHitAbTestB(getDetailWrapper().isOverseaHotel()) && getDetailWrapper().isCanHitChildAbTest()) {
      // Only one facility-info module attaches: FacilityInfoModule when both checks pass,
      // otherwise FacilityInfoModule2.
      addModule(FacilityInfoModule.Companion.getModuleName(), containerAdapter);
    } else {
      addModule(FacilityInfoModule2.Companion.getModuleName(), containerAdapter);
    }
//        亲子景点
    addModule(ChildSceneryModule.class.getName(), containerAdapter);
//        +旅居设施
    addModule(LongRentFacilityModule.class.getName(), containerAdapter);
//        +旅居政策介绍
    addModule(LongRentPolicyModule.class.getName(), containerAdapter);
    // PolicyHeaderModule follows the long-rent modules here, while the full loader attaches it
    // before the facility-info choice.
    addModule(PolicyHeaderModule.class.getName(), containerAdapter);
//        +点评
    addModule(CommentAnchorModule.class.getName(), containerAdapter);
    addModule(CommentExposureModule.class.getName(), containerAdapter);

//        +问答
    addModule(HotelQuestionModule.class.getName(), containerAdapter);
//        +酒店设施服务
    addModule(HotelServiceModule.class.getName(), containerAdapter);

    // 度假设施
    addModule(EntertainmentHeaderModule.class.getName(), containerAdapter);
  }
 
  /**
   * Looks up an existing module by key and forwards the adapter. A null map or an unknown key
   * returns silently, so a wrong key drops that module without any error.
   */
  private void addModule(String tag, GroupListAdapter containerAdapter) {
    if (ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 6) != null) {
      ASMUtils.getInterface("c9e86d595e48882bbcaf0e06ff10a995", 6).accessFunc(6, new Object[]{tag, containerAdapter}, this);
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
