/*
 * Provides the simplest header module for the hotel detail list. After the page binds, onPageBound
 * sets up an AdapterInfo whose header creator inflates a layout on first request and reuses it,
 * keeping the header hidden while the list is empty; onResponse then allows it via
 * updateHeaderVisibility, which depends on that adapterInfo already existing. For each method an
 * ASMUtils handler at its own index is looked up first and, if present, takes over the call.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class SimpleHeaderModule extends HotelDetailModule {

  /**
   * Class name, stored in adapterInfo.type by onPageBound.
   */
  public static final String moduleName = SimpleHeaderModule.class.getName();

  @Override
  protected void onPageBound() {
    if (ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 1) != null) {
      ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 1).accessFunc(1, new Object[0], this);
      return;
    }
    if (isDetached()) {
      return;
    }
    // In the anonymous creator, the this passed to accessFunc refers to the creator, whose
    // handlers use their own key.
    adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
      @Override
      public View onCreateHeaderView() {
        if (ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 1) != null)
          return (View) ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 1).accessFunc(1, new Object[0], this);
        // Cached in headerView after the first inflate, so every call returns one view with its
        // tag reset.
        if (headerView == null) {
          headerView = View.inflate(getActivity2(), R.layout.test_simple_header_module, null);
        }
        headerView.setTag("header");
        return headerView;
      }

      @Override
      public View onCreatePinnedHeaderView() {
        if (ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 2) != null)
          return (View) ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 2).accessFunc(2, new Object[0], this);
        return null;
      }

      @Override
      public void handleHeader(AdapterInfo adapterInfo) {
        if (ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 3) != null)
          ASMUtils.getInterface("ab85012a5382f6b209ef8e66c2d1acfa", 3).accessFunc(3, new Object[] { adapterInfo }, this);

      }
    }, false);
    // Starts hidden for an empty list.
    adapterInfo.mShowHeaderWhenEmpty = false;
    adapterInfo.type = moduleName;
  }

  @Override
  public void onResponse(int sotpRequestType, String eventName, ResponseModel responseModel, boolean isSuccess) {
    if (ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 2) != null) {
      // The boolean argument travels as a Byte: 1 when true, 0 when false.
      ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 2).accessFunc(2, new Object[] { new Integer(sotpRequestType), eventName, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0) }, this);
      return;
    }
    // Any response that gets past these checks shows the header; the request type and isSuccess
    // are not consulted.
    if (isDetached() || getDetailWrapper() == null || pageContext.callback == null) {
      return;
    }
    updateHeaderVisibility();
  }

  public void updateHeaderVisibility() {
    if (ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 3) != null) {
      ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 3).accessFunc(3, new Object[0], this);
      return;
    }
    if (getDetailWrapper() == null) {
      return;
    }
    // Always true here; nothing in this class turns it back off.
    adapterInfo.mShowHeaderWhenEmpty = true;
  }

  private View headerView;

  @Override
  public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Scroll calls do nothing unless a handler exists.
    if (ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 4) != null)
      ASMUtils.getInterface("26a4d492ebf97f51203e504870022708", 4).accessFunc(4, new Object[] { view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount) }, this);

  }
}
