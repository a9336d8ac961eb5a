/*
 * Supplies the placeholder row shown while the detail page is still loading. On page bind it
 * builds an empty AdapterInfo whose header creator inflates detail_loading_view and reuses it.
 * When a header view comes back through handleHeader, it tells the module manager that the loading
 * tip is showing. Both loaders attach it by CLASS_NAME while loading is unfinished.
 */
package ctrip.android.hotel.detail.view.businessModule.loader;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class LoadingTipModule extends HotelDetailModule {
  public static final String CLASS_NAME = LoadingTipModule.class.getName();
  
  private View loadingView;
  
  @Override
  protected void onPageBound() {
    if (ASMUtils.getInterface("f7c86888049ee15284ffab010d8fb9b4", 1) != null) {
      ASMUtils.getInterface("f7c86888049ee15284ffab010d8fb9b4", 1).accessFunc(1, new Object[0], this);
      return;
    }
    
    // A detached module leaves adapterInfo unchanged.
    if (isDetached()) {
      return;
    }
  
    adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("LoadingTipModule") {
  
      protected View createSimpleHeader() {
        if (ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 1) != null) {
          return (View)ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 1).accessFunc(1, new Object[0], this);
        }
        // The view is inflated on the first request and cached in the outer field, so every later
        // header build returns the same instance.
        if (loadingView == null) {
          loadingView = View.inflate(getActivity(), R.layout.detail_loading_view, null);
        }
        return loadingView;
      }
  
      public View onCreatePinnedHeaderView() {
        if (ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 2) != null) {
          return (View)ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 2).accessFunc(2, new Object[0], this);
        }
        // The loading tip provides no pinned header view.
        return null;
      }
  
      @Override
      public void handleHeader(AdapterInfo newAdapterInfo) {
        if (ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 3) != null) {
          ASMUtils.getInterface("5a4d49ec232b971a824e05f9c2380ab6", 3).accessFunc(3, new Object[]{newAdapterInfo}, this);
          return;
        }
        
        if (isDetached()) {
          return;
        }
        if (newAdapterInfo == null) {
          return;
        }
  
        // onLazyLoadingTipViewShow fires only when a header view was actually produced, and it is
        // skipped if the module manager is null.
        if (newAdapterInfo.mHeaderView != null) {
  
          if (pageContext.moduleManager != null) {
            pageContext.moduleManager.onLazyLoadingTipViewShow();
          }
        }
  
      }
    }, false);
  }
}
