/*
 * Sets up a simplified title bar for a pick mode on the detail page. setView must come before
 * setData, since setView finds the views that setData restyles. setFragment must be called before
 * the title layout is tapped. Tapping the layout stores true under
 * HotelDetailSimpleTitleBackClickTag in the Session and sends a back key-down event to the
 * activity window. Tapping the close text stores false and runs finishPickMode, which logs a trace
 * and clears roomDataInfo.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.foundation.util.DeviceUtil;

public class HotelDetailPickModeTitleHolder {

	/**
	 * Session key written on both exits: true for the title layout tap, false for the close text
	 * tap.
	 */
	public static final String HotelDetailSimpleTitleBackClickTag = "Hotel_Detail_Simple_Title_Back_Click";

	private View rootView;
	private TextView titleText;
	
	private TextView closeTextView;
	private RelativeLayout titleLayout;
	private SVGImageView backIcon;

	private Fragment fragment;
	private HotelRoomDataInfo roomDataInfo;
	private HotelDetailWrapper detailWrapper;

	public void setView(View rView) {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 1) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 1).accessFunc(1, new Object[]{rView}, this);
			return;
		}
		rootView = rView;
		// The listener is on the same id later stored as titleLayout, so a tap anywhere on the
		// layout acts as back.
		rootView.findViewById(1007026180).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ASMUtils.getInterface("5b0bca8c50e2c2ddda53c248491e0fef", 1) != null) {
					ASMUtils.getInterface("5b0bca8c50e2c2ddda53c248491e0fef", 1).accessFunc(1, new Object[]{v}, this);
					return;
				}
				// The tap is dropped when the fragment has no activity.
				if (fragment.getActivity() == null)
					return;
				Session.getSessionInstance().putAttribute(HotelDetailSimpleTitleBackClickTag, true);
				// Only ACTION_DOWN is dispatched; no matching ACTION_UP follows.
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
				fragment.getActivity().getWindow().getDecorView().dispatchKeyEvent(event);
			}
		});

		// Runs after the listener is set and assigns the fields that setData uses.
		bindViews();		
	}

	public void setData(HotelDetailWrapper aDetailWrapper){
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 2) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 2).accessFunc(2, new Object[]{aDetailWrapper}, this);
			return;
		}
		detailWrapper=aDetailWrapper;
		
		// The text comes from a fixed string resource; aDetailWrapper is only stored here, not
		// read.
		titleText.setText(906625682);
		titleText.setGravity(Gravity.CENTER);
		titleText.setPadding(0, 0, DeviceUtil.getPixelFromDip(24),0);

		// Removes the layout background and sets a new background drawable on the back icon.
		titleLayout.setBackground(null);
		backIcon.setBackgroundResource(906100816);
	}

	public void setFragment(Fragment aFragment) {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 3) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 3).accessFunc(3, new Object[]{aFragment}, this);
			return;
		}
		fragment = aFragment;
	}
	
	private void bindViews() {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 4) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 4).accessFunc(4, new Object[0], this);
			return;
		}
		titleText = (TextView) rootView.findViewById(1007026705);
		closeTextView = rootView.findViewById(1007026714);
		closeTextView.setVisibility(View.VISIBLE);
		// backClickListener is a field set during construction, so it is ready here even though it
		// is declared further down.
		closeTextView.setOnClickListener(backClickListener);
		closeTextView.setVisibility(View.VISIBLE);
		
		titleLayout = rootView.findViewById(1007026180);
		backIcon = rootView.findViewById(906559598);
	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (ASMUtils.getInterface("b16f3fa3cf8185c3d77ec9f0c9ef375c", 1) != null) {
				ASMUtils.getInterface("b16f3fa3cf8185c3d77ec9f0c9ef375c", 1).accessFunc(1, new Object[]{v}, this);
				return;
			}
			// False marks an exit through the close text, as opposed to the title layout tap.
			Session.getSessionInstance().putAttribute(HotelDetailSimpleTitleBackClickTag, false);
			finishPickMode();
		}
	};

	private void finishPickMode() {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 5) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 5).accessFunc(5, new Object[0], this);
			return;
		}
		HotelActionLogUtil.logDevTrace("o_hotel_finish", null);
		
		// Only roomDataInfo is cleared; the views, fragment and detailWrapper are kept.
		roomDataInfo = null;
		notifyFinished();
	}

	private void notifyFinished() {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 6) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 6).accessFunc(6, new Object[0], this);
			return;
		}
		releaseResources();
	}

	private void releaseResources() {
		if (ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 7) != null) {
			ASMUtils.getInterface("6e2b163faa4095c70661bcb91f3b6b13", 7).accessFunc(7, new Object[0], this);
		}
	}

}
