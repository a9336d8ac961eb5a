package ctrip.android.hotel.detail.view.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;

public class HotelDetailPeaCockFragment
        extends HotelDetailBaseFragment
        implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback,
        CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack {

    private DetailPresenter roomListPresenter;

    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);

    // session tokens of the requests whose responses are still accepted
    private final ArrayList<String> visibleModuleKeys;

    Runnable delayedRunnable;
    private Handler messageHandler2;

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // When ASMUtils returns an interface for this key and index, the call is handed to it
            // and the body below is skipped.
            if(ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d",1)!=null){
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d",1).accessFunc(1,new Object[0],this);
                return;
            }
            // pendingJsonData is read under the shared lock, so the toast sees one consistent
            // value.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }

    }

    private class ResponseHandler extends Handler {

        public void cancel() {
            if (ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 2) != null) {
                ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 2).accessFunc(2, new Object[0], this);
                return;
            }
            Log.e("UIHandler", "CANCEL");
            // A null token removes every pending callback and message on this handler, not just
            // one kind.
            this.removeCallbacksAndMessages(null);
        }

        /**
         * 通过message携带的数据，辨别请求数据的有效性。</br>
         * 有效性包括：Bundle是否存在；Bundle中的token是否存在且在已记录的token列表中。
         */
        private boolean matchesSessionToken(Message message) {
            if(ASMUtils.getInterface("e530b51a7f122f70314921981fb67194",3)!=null){
                return (Boolean)ASMUtils.getInterface("e530b51a7f122f70314921981fb67194",3).accessFunc(3,new Object[]{message},this);
            }
            if (message == null) {
                return false;
            }

            Bundle bundle = message.getData();
            if (bundle == null) {
                return false;
            }

            // A missing token defaults to the empty string, which the next check rejects like an
            // explicit empty token.
            String key = bundle.getString("ServiceSessionTokenKey", "");
            if (StringUtil.emptyOrNull(key)) {
                return false;
            }

            // Any exception while scanning the token list, such as the list changing during the
            // loop, counts as no match, so the response is rejected rather than crashing the
            // handler.
            try {
                for (String token : visibleModuleKeys) {
                    if (key.equals(token)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;

        }
    }

    private class PriceChangeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if(ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c",1)!=null){
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c",1).accessFunc(1,new Object[]{msg},this);
                return;
            }
            // Nothing runs once the fragment is detached. While attached, the refresh is scheduled
            // on every message, whether or not the price changed.
            if (getActivity() != null) {
                // 1.价格变化
                if (DetailPriceChangeManager.getInstance().hasPriceChanged()) {
                    // The flag is cleared before the toast, so one price change is announced once
                    // until something sets it again.
                    DetailPriceChangeManager.getInstance().setPriceChanged(false);

                    showPriceChangedToast("价格发生变化,刷新获取最新价格");
                }
                // 2.加入队列
                schedulePriceRefresh();
            }
        }
    }

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if(ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883",1)!=null){
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883",1).accessFunc(1,new Object[]{msg},this);
                return;
            }
            // Messages arriving after detachment are dropped without logging. Unknown codes are
            // only logged.
            if (getActivity() != null) {
                switch (msg.what) {
                    // price update
                    case 4098: {
                        handlePriceUpdate();
                        break;
                    }
                    default:
                        Log.e("UIHandler", "can not handle :" + msg.what);
                        break;
                }
            }
        }

    }
}
