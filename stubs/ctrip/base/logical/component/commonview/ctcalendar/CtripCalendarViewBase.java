// Stand-in for the app platform's calendar page (outside code, not served). It lays out a title
// and a loading layout, builds the days from the first to the last selectable date, and tells the
// subclass when its data is ready (after the build and after each answered request).
package ctrip.base.logical.component.commonview.ctcalendar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;

public abstract class CtripCalendarViewBase extends Fragment implements BaseServerInterface {

    public interface OnCalendarSingleSelectListener {
        void onCalendarSingleSelected(Calendar selectedCalendar);
    }

    /** How many days ahead a date can be chosen. */
    protected static final int SELECTABLE_DAYS = 180;

    protected View mTitleView;
    protected CtripLoadingLayout mPartProcessLayout;
    protected Calendar mSelectedDate;
    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    private OnCalendarSingleSelectListener singleSelectListener;
    private Bitmap selectBitmap, duringBitmap, normalBitmap, selectBackBitmap;

    public void setCalendarSingleSelectListener(OnCalendarSingleSelectListener listener) {
        singleSelectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(inflater.getContext());
        mPartProcessLayout = new CtripLoadingLayout(inflater.getContext());
        root.addView(mTitleView);
        root.addView(mPartProcessLayout, new LinearLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        prepareData();
        loadData();
    }

    /** Sets up the views and the first and last selectable dates (today and 180 days on). */
    protected void initView() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (mMinDate == null) {
            mMinDate = today;
        }
        if (mMaxDate == null) {
            mMaxDate = (Calendar) mMinDate.clone();
            mMaxDate.add(Calendar.DAY_OF_MONTH, SELECTABLE_DAYS);
        }
        selectBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        duringBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        normalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        selectBackBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    /** Builds the days between the first and the last selectable date. */
    protected void prepareData() {
        if (mMinDate != null && mMaxDate != null) {
            CalendarSelectViewHelper.getInstance().build(mMinDate, mMaxDate);
        }
    }

    /** The days are ready to be shown. */
    protected void loadData() {
    }

    /** A tap on a day: it becomes the selected date. */
    protected void onDateSelected(CalendarSelectViewHelper.CalendarModel calendarModel) {
        mSelectedDate = calendarModel.getCalendar();
        if (singleSelectListener != null) {
            singleSelectListener.onCalendarSingleSelected(mSelectedDate);
        }
    }

    protected void doBusinessFail(String businessCode, ResponseModel responseModel, boolean fromCache) {
        if (mPartProcessLayout != null) {
            mPartProcessLayout.getErrorViewVisible();
        }
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
        loadData();
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
        doBusinessFail(token, responseModel, isFromCache);
    }

    public Bitmap getSelectBitmap() {
        return selectBitmap;
    }

    public Bitmap getDuringBitmap() {
        return duringBitmap;
    }

    public Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    public Bitmap getSelectBackBitmap() {
        return selectBackBitmap;
    }
}
