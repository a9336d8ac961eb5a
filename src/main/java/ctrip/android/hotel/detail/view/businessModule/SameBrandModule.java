package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.detail.view.flagship.HotelListAdapter2;
import ctrip.android.hotel.detail.view.flagship.ServiceUpdateListener;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.List;

public class SameBrandModule extends HotelDetailModule {
    /**
     * Created in onPageBound and kept across rebinds. refreshSameBrandList uses it before any null
     * check, so onPageBound must have run with an activity first.
     */
    private HotelListAdapter2 adapter;
    /**
     * Optional. When it and its hotelAdditionalList are present, that extra data is merged into
     * the list on every refresh.
     */
    private HotelListIncentiveResponse incentiveResponse;
    private View headerView;
    /**
     * Supplies the header text and the serviceMap used for click tracing. The click handler reads
     * serviceMap without a null check, so this must be set before any item is clicked.
     */
    private DetailTagExtendServiceBasicInfo serviceInfo;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        // A handler returned by ASMUtils for this key and index takes over the call; otherwise the
        // base class binding runs.
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 1) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 1).accessFunc(1, new Object[]{headerState}, this);
        } else {
            super.bindPage(headerState);
        }
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 6) != null) {
            return ((Boolean) ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 6).accessFunc(6, new Object[0], this)).booleanValue();
        }
        // Without a handler the module always allows attaching.
        return true;
    }

    @Override
    public void attachAdapter(GroupListAdapter groupListAdapter) {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 2) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 2).accessFunc(2, new Object[]{groupListAdapter}, this);
        } else {
            super.attachAdapter(groupListAdapter);
        }
    }

    @Override
    public void onResponse(int requestCode, String responseStr, ResponseModel responseModel, boolean isAppConfig) {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 3) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 3).accessFunc(3, new Object[]{new Integer(requestCode), responseStr, responseModel, new Byte(isAppConfig ? (byte) 1 : (byte) 0)}, this);
        } else if (!isDetached() && getDetailWrapper() != null && this.pageContext.detailData != null) {
            switch (requestCode) {
                // Codes 1 and 4 both rebuild the list; each arrival refreshes again, so the list
                // follows the latest wrapper data.
                case 1:
                case 4:
                    refreshSameBrandList();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 4) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 4).accessFunc(4, new Object[0], this);
        } else if (getActivity2() != null) {
            // Reusing the adapter keeps the list already set on it when the page is bound again.
            if (this.adapter == null) {
                this.adapter = new HotelListAdapter2(getActivity2());
            }
            // The entry has a header but is hidden by default; refreshSameBrandList shows it once
            // hotels exist.
            this.adapterInfo = new AdapterInfo.Builder().buildHasHeader(true).buildShowByDefault(false).buildAdapter(this.adapter).buildHeaderCreator(new AdapterInfo.HeaderCreator("samebrand") {
                public View onCreateHeaderView() {
                    if (ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 1) != null) {
                        return (View) ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 1).accessFunc(1, new Object[0], this);
                    } else if (SameBrandModule.this.headerView == null) {
                        SameBrandModule.this.headerView = View.inflate(SameBrandModule.this.getActivity2(), 1006829659, null);
                    }
                    SameBrandModule.this.headerView.setTag("header");
                    return SameBrandModule.this.headerView;
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo) {
                    if (ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 3) != null) {
                        ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    } else if (!SameBrandModule.this.isDetached()) {
                        if (adapterInfo != null) {
                            if (adapterInfo.mHeaderView != null) {
                                TextView descView = (TextView) adapterInfo.mHeaderView.findViewById(2131298458);
                                if (SameBrandModule.this.serviceInfo != null) {
                                    descView.setText(SameBrandModule.this.serviceInfo.serviceDisplayName + "推荐");
                                }
                            }
                        }
                    }
                }

                public View onCreatePinnedHeaderView() {
                    if (ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 2) != null) {
                        return (View) ASMUtils.getInterface("4341adcb086b6e70d797aa1a39de31d1", 2).accessFunc(2, new Object[0], this);
                    }
                    // This entry has no pinned header.
                    return null;
                }
            }).build();
        }
    }

    public void refreshSameBrandList() {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 5) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 5).accessFunc(5, new Object[0], this);
        } else if (!isDetached()) {
            HotelDetailWrapper detailWrapper = getDetailWrapper();
            if (detailWrapper == null) {
                return;
            }
            List<WiseHotelInfoViewModel> wiseHotelInfoViewModelList = detailWrapper.getSameBrandHotelList();
            // The merge runs only when both the response and its additional list exist; otherwise
            // the wrapper's list is used as it is.
            if (!(this.incentiveResponse == null || this.incentiveResponse.hotelAdditionalList == null)) {
                detailWrapper.setWiseHotelAdditionalInfo(wiseHotelInfoViewModelList, this.incentiveResponse.hotelAdditionalList);
            }
            this.adapter.setHotelList(wiseHotelInfoViewModelList);
            this.adapter.notifyDataSetChanged();
            if (this.adapterInfo != null) {
                boolean z;
                AdapterInfo adapterInfo = this.adapterInfo;
                // Both flags follow the list size: a null or empty list hides the entry and its
                // header, while a list of three hotels sets both to true.
                if (wiseHotelInfoViewModelList == null || wiseHotelInfoViewModelList.size() <= 0) {
                    z = false;
                } else {
                    z = true;
                }
                adapterInfo.mShowHeaderWhenEmpty = z;
                adapterInfo = this.adapterInfo;
                if (wiseHotelInfoViewModelList == null || wiseHotelInfoViewModelList.size() <= 0) {
                    z = false;
                } else {
                    z = true;
                }
                adapterInfo.mShow = z;
            }
            if (this.adapter != null) {
                // A new listener is set on each refresh. It captures the module, so clicks always
                // read the current serviceInfo.
                this.adapter.setListener(new ServiceUpdateListener() {
                    @Override
                    public void onServiceUpdate(WiseHotelInfoViewModel model, int position) {
                        if (ASMUtils.getInterface("fc6df20611504302871253c0a32e25be", 1) != null) {
                            ASMUtils.getInterface("fc6df20611504302871253c0a32e25be", 1).accessFunc(1, new Object[]{model, new Integer(position)}, this);
                            return;
                        }
                        // Navigation runs first, then the click is traced with the hotel ID,
                        // position and serviceMap.
                        SameBrandModule.this.openHotelDetail(model, position);
                        HotelActionLogUtil.logTrace("c_hotel_detail", null);
                        SharedUtils.traceHotelDetailAroundHotel(model.hotelBasicInfo.hotelID, position, model, SameBrandModule.this.serviceInfo.serviceMap);
                    }
                });
            }
        }
    }

    public void setServiceInfo(DetailTagExtendServiceBasicInfo info) {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 7) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 7).accessFunc(7, new Object[]{info}, this);
        } else {
            // Only stored; it is read the next time the header is handled or an item is clicked.
            this.serviceInfo = info;
        }
    }

    public void setIncentiveResponse(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 8) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 8).accessFunc(8, new Object[]{response}, this);
        } else {
            // Only stored; it is merged into the list at the next refresh.
            this.incentiveResponse = response;
        }
    }

    private void openHotelDetail(WiseHotelInfoViewModel hotel, int position) {
        if (ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 9) != null) {
            ASMUtils.getInterface("a5bc40000f5011e5e7912b06ac62aea9", 9).accessFunc(9, new Object[]{hotel, new Integer(position)}, this);
        } else if (!isDetached() && getDetailWrapper() != null) {
            int hotelId = hotel.hotelBasicInfo.hotelID;
            // The request comes from duplicatePageRequest, and the fields below retarget it at the
            // chosen hotel.
            HotelDetailPageRequest pageRequest = getDetailWrapper().duplicatePageRequest();
            pageRequest.hotelId = hotelId;
            pageRequest.hotel = hotel;
            pageRequest.isOnPeacockVersion = true;
            pageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotel);
            pageRequest.minPriceRoomTraceInfo = hotel.minPriceRoomTraceInfo;
            pageRequest.minPriceRoomTraceInfo2 = hotel.minPriceRoomTraceInfo2;
            pageRequest.isFromList = false;
            pageRequest.isFromListForCouponPrice = false;
            // Location and list-origin fields are reset, while isEmptySearch and
            // isFromPositionLocation carry over from the current page.
            pageRequest.landmark = "";
            pageRequest.positionRemark = "";
            pageRequest.isSetLocation = false;
            pageRequest.isEmptySearch = getDetailWrapper().isEmptySearch();
            pageRequest.isFromPositionLocation = getDetailWrapper().isFromPositionLocation();
            // The position is offset by 20000, so the third item (position 2) sends 20002.
            pageRequest.hotelPosition = position + 20000;
            HotelDetailBusProxy.startHotelDetailActivity(null, getFragment(), pageRequest, -1);
        }
    }
}
