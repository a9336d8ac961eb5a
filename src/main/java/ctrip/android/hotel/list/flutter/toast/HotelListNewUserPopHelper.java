/*
 * Finds a member reward scenario among the hotel list's inserted modules and, when its picture URL
 * is set and a reward value is found, shows the new-user popup and logs a trace. showNewUserPopup
 * picks the scenario, showRewardPopup decides and shows, and two lookups read the popup's
 * extendParameters into a shared Extention that is later logged. The hasShown flag limits this to
 * one popup per helper instance.
 */
package ctrip.android.hotel.list.flutter.toast;

import android.app.Activity;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.PopUpInfo;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.inquire.popupwindows.presenter.HotelInquireNewUserPopPresenter;
import ctrip.android.hotel.view.UI.list.insertModule.ViewModel.HotelScenarioViewModel;
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotelListNewUserPopHelper {

    /**
     * Set only after a popup is actually shown, so a call that shows nothing leaves later calls
     * free to try again.
     */
    private boolean hasShown;

    public void showNewUserPopup(HotelListCacheBean hotelListCacheBean, Activity activity) {

        if (ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 1) != null) {
            ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 1).accessFunc(1, new Object[]{hotelListCacheBean, activity}, this);
            return;
        }
        // Returns early for a finishing activity or an empty module map, so nothing is shown on a
        // closing screen.
        if (activity == null || activity.isFinishing() || hotelListCacheBean == null || hotelListCacheBean.insertModuleMap == null || hotelListCacheBean.insertModuleMap.size() == 0) {
            return;
        }
        HotelScenarioViewModel scenarioViewModel = null;
        // The break below exits only the inner loop, so a type 4 model in a later list replaces
        // one found in an earlier list.
        for (ArrayList<HotelScenarioViewModel> models : hotelListCacheBean.insertModuleMap.values()) {
            if (models == null) {
                continue;
            }
            if (!models.isEmpty()) {
                for (HotelScenarioViewModel scenarioModel : models) {
                    if (scenarioModel == null || scenarioModel.scenarioModel == null) {
                        continue;
                    }
                    if (scenarioModel.scenarioModel.type == 4) {
                        scenarioViewModel = scenarioModel;
                        break;
                    }
                }
            }
        }
        if (scenarioViewModel == null) {
            return;
        }
        showRewardPopup(scenarioViewModel, activity);
    }

    private void showRewardPopup(HotelScenarioViewModel scenarioViewModel, Activity activity) {

        if (ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 2) != null) {
            ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 2).accessFunc(2, new Object[]{scenarioViewModel, activity}, this);
            return;
        }
        // Needs a non-empty picture URL, and returns at once if this helper has already shown a
        // popup.
        if (!StringUtil.isNotEmpty(scenarioViewModel.scenarioModel.viewModel.memberPointRewardPopUp.displayPicUrl) || hasShown) {
            return;
        }

        // Both lookups write into this one object, so a userRights or PICTURE_ONLY match
        // overwrites the rewardTypeId key and value before they are logged.
        Extention extention = new Extention();
        int rewardTypeId = getRewardTypeId(scenarioViewModel.scenarioModel.viewModel.memberPointRewardPopUp, extention);
        int userRightsValue = getUserRightsValue(scenarioViewModel.scenarioModel.viewModel.memberPointRewardPopUp, extention);
        HotelInquireNewUserPopPresenter hotelInquireNewUserPopPresenter = new HotelInquireNewUserPopPresenter(activity,
                scenarioViewModel.scenarioModel.viewModel.memberPointRewardPopUp);
        // rewardTypeId wins when positive; otherwise userRights decides. Example: rewardTypeId
        // "abc" gives 0 and userRights "2" gives 2, so the popup shows and the log records key
        // userRights with value 2.
        if ((rewardTypeId > 0 ? rewardTypeId : userRightsValue) > 0) {
            hotelInquireNewUserPopPresenter.setSourceFrom("hotel_list");
            hotelInquireNewUserPopPresenter.startShowNewUserPopView();
            Map<String, Object> labels = new HashMap<>(6);
            labels.put("scenarioId", scenarioViewModel.scenarioModel.scenarioId);
            labels.put("type", scenarioViewModel.scenarioModel.viewModel.memberPointRewardPopUp.popupType);
            labels.put("key", extention.key);
            labels.put("value", extention.value);
            HotelActionLogUtil.logDevTrace("htl_flutter_list_user_rights_popup_window", labels);
            // Set only after the popup is started and the trace is logged.
            hasShown = true;
        }
    }

    /**
     * Case-insensitive key match; the first matching entry wins, and a value that does not parse
     * as an integer yields 0.
     */
    private int getRewardTypeId(PopUpInfo popUpInfo, Extention extention) {

        if (ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 3) != null) {
            return (int) ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 3).accessFunc(3, new Object[]{popUpInfo, extention}, this);
        }
        int rewardTypeId = 0;
        for (Extention item : popUpInfo.extendParameters) {
            if ("rewardTypeId".equalsIgnoreCase(item.key)) {
                extention.key = item.key;
                extention.value = item.value;
                rewardTypeId = StringUtil.toInt(item.value, 0);
                break;
            }
        }
        return rewardTypeId;
    }

    /**
     * Scans in order and stops at the first userRights key or the first PICTURE_ONLY entry with
     * value T, whichever comes first.
     */
    private int getUserRightsValue(PopUpInfo popUpInfo, Extention extention) {

        if (ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 4) != null) {
            return (int) ASMUtils.getInterface("fdd4029ee90a76e5574c99d67d72e5ac", 4).accessFunc(4, new Object[]{popUpInfo, extention}, this);
        }
        int userRights = 0;
        for (Extention item : popUpInfo.extendParameters) {
            if ("userRights".equalsIgnoreCase(item.key)) {
                extention.key = item.key;
                extention.value = item.value;
                userRights = StringUtil.toInt(item.value, 0);
                break;
            }
            // Unlike the userRights check, this key and value match case-sensitively, and a match
            // returns 1 so the popup passes the positive check without a number.
            if ("PICTURE_ONLY".equals(item.key) && "T".equals(item.value)) {
                extention.key = item.key;
                extention.value = item.value;
                return 1;
            }
        }
        return userRights;
    }
}
