/*
 * Shows a list of hotel coupons in a panel that slides up, and lets the user claim each one. The
 * factory copies the coupons and a callback into a new fragment, and onViewCreated then wires the
 * list adapter, sets padding or a fixed list height by coupon count and starts the slide-in.
 * Tapping a row's button either starts login, keeping the coupon until onLoginSuccess is called,
 * or sends a claim request whose result marks the coupon claimed or reports failure. The close
 * button, a tap on the root, back or a failed claim removes the fragment, and the callback hears
 * of success if any claim succeeded.
 */
package ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelDeductionEntity;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.android.hotel.sender.segmentLoad.coupon.HotelGeneralCouponReceiveTask;
import ctrip.android.hotel.view.UI.base.HotelFragmentBackable;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CouponReceiveDialogFragment extends Fragment implements View.OnClickListener, HotelFragmentBackable {
    private final int collapsedHeightDp;
    private final int cornerRadiusDp;
    /**
     * Shared by every row's action button. It reads the coupon from the button's tag, which
     * bindActionButton sets, so taps on views tagged with anything else are ignored.
     */
    private final View.OnClickListener couponClickListener;
    private CouponAdapter couponAdapter;
    private ListView couponListView;
    private CouponReceiveCallback callback;
    private View closeButton;
    private LinearLayout contentLayout;
    private int[] discountGradientColors;
    /**
     * Set once any claim succeeds and never reset. dismissDialog reads it to decide whether to
     * call onCouponReceived.
     */
    private boolean hasReceivedCoupon;
    private LayoutInflater layoutInflater;
    private final int maxListHeightDp;
    /**
     * Holds the coupon tapped while logged out, so onLoginSuccess can claim it after login
     * returns. A later logged-out tap overwrites it.
     */
    private HotelCouponEntity pendingCoupon;
    private View rootView;
    public static final String sFragmentTag = CouponReceiveDialogFragment.class.getSimpleName();
    /**
     * Same text as the login tag passed in startLogin, so code outside this class can match the
     * login result to this dialog.
     */
    public static final String TAG_LOGIN_GENERAL_RECEIVE_COUPON = "login_general_receive_coupon";
    /**
     * Filled only by getNewInstance before the view exists, and read by the adapter by position.
     * The entities are shared, not copied, so setting state on a claimed coupon is visible to
     * whoever passed the list in.
     */
    private final ArrayList<HotelCouponEntity> coupons = new ArrayList<>();
    /**
     * Start and end colors for the cash-coupon background gradient. Both gradient arrays are
     * filled from resources in onViewCreated, before any row is bound.
     */
    private int[] cashGradientColors = new int[2];

    public CouponReceiveDialogFragment() {
        this.discountGradientColors = new int[2];
        this.collapsedHeightDp = 90;
        this.cornerRadiusDp = 10;
        this.maxListHeightDp = 445;
        this.couponClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null && (view.getTag() instanceof HotelCouponEntity)) {
                    HotelCouponEntity hotelCouponEntity = (HotelCouponEntity) view.getTag();
                    CouponReceiveDialogFragment.this.handleCouponClick(hotelCouponEntity);
                }
            }
        };
    }

    /**
     * Use this rather than the constructor. Coupons must be in place before onViewCreated, because
     * adjustListLayout counts them there to choose the list layout.
     */
    public static CouponReceiveDialogFragment getNewInstance(ArrayList<HotelCouponEntity> arrayList, CouponReceiveCallback couponReceiveCallback) {
        CouponReceiveDialogFragment couponReceiveDialogFragment = new CouponReceiveDialogFragment();
        couponReceiveDialogFragment.coupons.addAll(arrayList);
        couponReceiveDialogFragment.callback = couponReceiveCallback;
        return couponReceiveDialogFragment;
    }

    /**
     * Meant to be called from outside once login finishes. It claims the coupon saved by
     * handleCouponClick, and receiveCoupon does nothing if none was saved.
     */
    public void onLoginSuccess() {
        receiveCoupon(this.pendingCoupon);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with no parent, so the root's layout_* attributes from XML are not applied
        // against the container.
        this.rootView = layoutInflater.inflate(R.layout.ly_receive_coupon_dialog, null, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Stored for the adapter, which inflates each row with it in getView, so it has to be set
        // before the list is first drawn.
        this.layoutInflater = getActivity().getLayoutInflater();
        this.contentLayout = (LinearLayout) view.findViewById(R.id.ly_receive_coupon_content);
        this.closeButton = view.findViewById(R.id.btn_close);
        this.closeButton.setOnClickListener(this);
        this.rootView.setOnClickListener(this);
        this.couponListView = (ListView) view.findViewById(R.id.lv_receive_coupon);
        this.couponAdapter = new CouponAdapter();
        this.couponListView.setAdapter(this.couponAdapter);
        this.couponAdapter.notifyDataSetChanged();
        this.discountGradientColors[0] = getResources().getColor(R.color.color_ffbe0d);
        this.discountGradientColors[1] = getResources().getColor(R.color.color_ff9000);
        this.cashGradientColors[0] = getResources().getColor(R.color.color_03ccf5);
        this.cashGradientColors[1] = getResources().getColor(R.color.color_128afb);
        // Runs after the adapter is attached, so the coupon count it checks is final.
        adjustListLayout();
        animateContentIn();
    }

    // Slides the content up from below its own height.
    private void animateContentIn() {
        if (this.contentLayout != null) {
            int iMeasureContentHeight = measureContentHeight();
            ObjectAnimator objectAnimator = new ObjectAnimator();
            // Animates TranslationY from the measured height down to 0 over 500 ms. For example,
            // content measuring 600 px starts 600 px below its place and slides up into it.
            objectAnimator.setFloatValues(iMeasureContentHeight, 0.0f);
            objectAnimator.setPropertyName("TranslationY");
            objectAnimator.setDuration(500L);
            objectAnimator.setTarget(this.contentLayout);
            objectAnimator.start();
        }
    }

    // Measures the content at screen width; falls back to 500 if measuring is not possible.
    private int measureContentHeight() {
        // Fallback in pixels, used when there is no activity or measuring throws. Exceptions and
        // errors are swallowed, so the animation still runs.
        int height = 500;
        if (this.contentLayout != null && getActivity() != null) {
            try {
                // Measures with the exact screen width and an unbounded height. This gives the
                // content's natural height before it has been laid out.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(HotelUtils.getScreenSize(getActivity()).screenWidth, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                this.contentLayout.measure(widthSpec, heightSpec);
                height = this.contentLayout.getMeasuredHeight();
            } catch (Exception e) {
            } catch (Throwable th) {
            }
        }
        return height;
    }

    private void adjustListLayout() {
        if (this.couponAdapter != null && this.couponListView != null) {
            // Three or fewer coupons: the list keeps its own height and the content gets 15 dp
            // padding on the sides and 20 dp at the bottom. More coupons: the list is fixed at
            // full width (-1) and 445 dp tall, so it scrolls.
            if (this.couponAdapter.getCount() <= 3) {
                this.contentLayout.setPadding(DeviceUtil.getPixelFromDip(15.0f), 0, DeviceUtil.getPixelFromDip(15.0f), DeviceUtil.getPixelFromDip(20.0f));
            } else {
                this.couponListView.setLayoutParams(new LinearLayout.LayoutParams(-1, DeviceUtil.getPixelFromDip(445.0f)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the close button, or on the root view itself outside any child that takes the
        // click, closes the dialog.
        if (view != null && (view.getId() == R.id.btn_close || this.rootView == view)) {
            dismissDialog();
        }
    }

    private void dismissDialog() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // Acts only when the fragment manager holds a fragment under sFragmentTag. The
            // fragment must be added with that tag, or closing does nothing.
            if (fragmentManager.findFragmentByTag(sFragmentTag) != null) {
                CtripFragmentExchangeController.removeFragment(fragmentManager, this);
                // The claim callback fires only on dismissal, and once per dismissal, however many
                // coupons were claimed.
                if (this.hasReceivedCoupon && this.callback != null) {
                    CouponReceiveCallback couponReceiveCallback = this.callback;
                    couponReceiveCallback.onCouponReceived();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
    }

    private void handleCouponClick(HotelCouponEntity hotelCouponEntity) {
        // State 1 means already claimed, and taps on such a coupon are ignored. A logged-out user
        // is sent to login first, and the claim resumes through onLoginSuccess.
        if (hotelCouponEntity.state != 1) {
            if (!HotelUtils.isLogin()) {
                this.pendingCoupon = hotelCouponEntity;
                startLogin();
                return;
            }
            receiveCoupon(hotelCouponEntity);
        }
    }

    private void receiveCoupon(HotelCouponEntity hotelCouponEntity) {
        if (hotelCouponEntity != null) {
            sendReceiveRequest(hotelCouponEntity);
        }
    }

    private void startLogin() {
        // Login starts only when a callback was supplied, so a dialog made without one never opens
        // login.
        if (this.callback != null) {
            CtripLoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(1, "login_general_receive_coupon").creat(), getActivity());
        }
    }

    private void sendReceiveRequest(final HotelCouponEntity hotelCouponEntity) {
        final HotelGeneralCouponReceiveTask hotelGeneralCouponReceiveTask = new HotelGeneralCouponReceiveTask(hotelCouponEntity.couponStrategyId);
        hotelGeneralCouponReceiveTask.setCouponCategory(hotelCouponEntity.couponCategory);
        // The task is wrapped into a send model, and setbShowCover asks for a cover while the
        // request runs. getTargetNow at the end actually sends it.
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(HotelSegmentLoadSender.getInstance().sendSingleTask(hotelGeneralCouponReceiveTask));
        bussinessSendModelBuilder.setbShowCover(true);
        bussinessSendModelBuilder.addServerInterface(new BaseServerInterface() {
            public void bussinessStar(SenderResultModel senderResultModel) {
            }

            public void bussinessSuccess(String str, ResponseModel responseModel, boolean z) {
                // Results are dropped if the fragment has lost its activity. A response that
                // arrives but whose task does not report a successful claim does nothing at all:
                // no toast, no failure path.
                if (CouponReceiveDialogFragment.this.getActivity() != null && hotelGeneralCouponReceiveTask != null && hotelGeneralCouponReceiveTask.isReceivedSucess()) {
                    if (!StringUtil.emptyOrNull(hotelGeneralCouponReceiveTask.fetchResultMessage())) {
                        HotelUtils.showToast(hotelGeneralCouponReceiveTask.fetchResultMessage(), 0, 17);
                    }
                    if (hotelGeneralCouponReceiveTask != null && hotelCouponEntity != null) {
                        // Copies the issued code, validity times and description onto the same
                        // entity the row shows. The refresh in markCouponReceived then displays
                        // the new description.
                        hotelCouponEntity.couponCode = hotelGeneralCouponReceiveTask.getCouponCode();
                        hotelCouponEntity.startTime = hotelGeneralCouponReceiveTask.getStartTime();
                        hotelCouponEntity.endTime = hotelGeneralCouponReceiveTask.getEndTime();
                        hotelCouponEntity.couponDesc = hotelGeneralCouponReceiveTask.getCouponDesc();
                    }
                    CouponReceiveDialogFragment.this.markCouponReceived(hotelCouponEntity);
                }
            }

            public void bussinessFail(String str, ResponseModel responseModel, boolean z) {
                if (CouponReceiveDialogFragment.this.getActivity() != null) {
                    if (hotelGeneralCouponReceiveTask != null && !StringUtil.emptyOrNull(hotelGeneralCouponReceiveTask.fetchResultMessage())) {
                        HotelUtils.showToast(hotelGeneralCouponReceiveTask.fetchResultMessage(), 0, 17);
                    }
                    // Every failure that arrives while attached ends in the callback being told
                    // and the dialog closing, whether or not a message was shown.
                    CouponReceiveDialogFragment.this.onReceiveFailed();
                }
            }

            public void bussinessCancel(String str, ResponseModel responseModel) {
            }
        });
        CtripServerManager.getTargetNow(bussinessSendModelBuilder.create(), null, getActivity());
    }

    private void markCouponReceived(HotelCouponEntity hotelCouponEntity) {
        if (hotelCouponEntity != null && this.couponAdapter != null) {
            // The entity is the list's own element, taken from the button tag, so setting state to
            // 1 and refreshing switches that row to its claimed label and gray background.
            this.hasReceivedCoupon = true;
            hotelCouponEntity.state = 1;
            this.couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The failure callback comes first, then dismissDialog. If an earlier claim succeeded,
     * onCouponReceived also fires during that same dismissal.
     */
    private void onReceiveFailed() {
        if (this.callback != null) {
            CouponReceiveCallback couponReceiveCallback = this.callback;
            couponReceiveCallback.onReceiveFailed();
        }
        dismissDialog();
    }

    private class CouponAdapter extends BaseAdapter {
        private CouponAdapter() {
        }

        @Override
        public int getCount() {
            return CouponReceiveDialogFragment.this.coupons.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0L;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled. The ViewHolder lives in the row view's tag, while the coupon
            // lives in the action button's tag, so the two tags never overwrite each other.
            if (view == null) {
                view = CouponReceiveDialogFragment.this.layoutInflater.inflate(R.layout.item_receive_coupon_dialog, null, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            bindCoupon(CouponReceiveDialogFragment.this.coupons.get(i), viewHolder);
            return view;
        }

        private class ViewHolder {
            View itemRoot;
            TextView nameText;
            TextView actionButton;
            TextView descText;
            TextView priceText;

            ViewHolder(View view) {
                this.itemRoot = view.findViewById(R.id.cl_receive_coupon_item_root);
                this.priceText = (TextView) view.findViewById(R.id.tv_coupon_item_deduction);
                this.nameText = (TextView) view.findViewById(R.id.tv_coupon_item_title);
                this.descText = (TextView) view.findViewById(R.id.tv_coupon_item_desc);
                this.actionButton = (TextView) view.findViewById(R.id.tv_coupon_item_goto_receive);
            }
        }

        private void bindCoupon(HotelCouponEntity hotelCouponEntity, ViewHolder viewHolder) {
            bindCouponViews(hotelCouponEntity, viewHolder);
            // The title is the coupon name, with the subtitle on a second line only when it is not
            // empty.
            StringBuilder sb = new StringBuilder(hotelCouponEntity.couponName);
            if (!StringUtil.isEmpty(hotelCouponEntity.subTitle)) {
                sb.append("\n");
                sb.append(hotelCouponEntity.subTitle);
            }
            viewHolder.nameText.setText(sb);
            viewHolder.descText.setText(hotelCouponEntity.couponDesc);
        }

        private void bindCouponViews(HotelCouponEntity hotelCouponEntity, ViewHolder viewHolder) {
            bindBackground(hotelCouponEntity, viewHolder);
            bindDeductionText(hotelCouponEntity, viewHolder);
            bindActionButton(hotelCouponEntity, viewHolder);
        }

        // Discount coupons (deductionType 1) and cash coupons get different gradients.
        private void bindBackground(HotelCouponEntity hotelCouponEntity, ViewHolder viewHolder) {
            // Only the first deduction is used. deductionType 1 picks the discount colors and any
            // other type picks the cash colors, and the gradient is laid over a decoded background
            // bitmap on each bind.
            if (hotelCouponEntity.deductionList != null && (!hotelCouponEntity.deductionList.isEmpty())) {
                HotelDeductionEntity hotelDeductionEntity = hotelCouponEntity.deductionList.get(0);
                if (hotelDeductionEntity != null) {
                    viewHolder.itemRoot.setBackground(new BitmapDrawable(HotelUtils.addGradient(BitmapFactory.decodeResource(CouponReceiveDialogFragment.this.getResources(), R.drawable.coupon_bg_guide), hotelDeductionEntity.deductionType == 1 ? CouponReceiveDialogFragment.this.discountGradientColors[0] : CouponReceiveDialogFragment.this.cashGradientColors[0], hotelDeductionEntity.deductionType == 1 ? CouponReceiveDialogFragment.this.discountGradientColors[1] : CouponReceiveDialogFragment.this.cashGradientColors[1])));
                }
            }
        }

        private void bindDeductionText(HotelCouponEntity hotelCouponEntity, ViewHolder viewHolder) {
            HotelDeductionEntity hotelDeductionEntity;
            if (hotelCouponEntity.deductionList != null && (!hotelCouponEntity.deductionList.isEmpty()) && (hotelDeductionEntity = hotelCouponEntity.deductionList.get(0)) != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
                // Discount layout: amount, unit mark, then a new line with the threshold. With
                // amount "8.5", the number style covers 0–3, the minor style covers the mark at
                // 3–4, and the minor style covers the newline and threshold from 4 to the end.
                if (hotelDeductionEntity.deductionType == 1) {
                    spannableStringBuilder.append(hotelDeductionEntity.deductionAmountText);
                    applyTextStyle(spannableStringBuilder, R.style.coupon_discount_bar_text_num, 0);
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append("折");
                    applyTextStyle(spannableStringBuilder, R.style.coupon_discount_bar_text_minor, length);
                    int length2 = spannableStringBuilder.length();
                    spannableStringBuilder.append("\n");
                    spannableStringBuilder.append(hotelDeductionEntity.startAmountText);
                    applyTextStyle(spannableStringBuilder, R.style.coupon_discount_bar_text_minor, length2);
                } else {
                    // Cash layout: currency sign, amount, then a new line with the threshold. With
                    // amount "50" and threshold "over 200", the major style covers 0–1, the number
                    // style covers 1–3, and the minor style covers 3 to the end.
                    spannableStringBuilder.append("¥");
                    applyTextStyle(spannableStringBuilder, R.style.coupon_cash_bar_text_major, 0);
                    int length3 = spannableStringBuilder.length();
                    spannableStringBuilder.append(hotelDeductionEntity.deductionAmountText);
                    applyTextStyle(spannableStringBuilder, R.style.coupon_discount_bar_text_num, length3);
                    int length4 = spannableStringBuilder.length();
                    spannableStringBuilder.append("\n");
                    spannableStringBuilder.append(hotelDeductionEntity.startAmountText);
                    applyTextStyle(spannableStringBuilder, R.style.coupon_discount_bar_text_minor, length4);
                }
                viewHolder.priceText.setText(spannableStringBuilder);
            }
        }

        // Styles the text from the given start to the end of the builder.
        private void applyTextStyle(SpannableStringBuilder spannableStringBuilder, int styleResId, int start) {
            // Nothing is styled when start is at or past the end. For example, an empty amount
            // text adds no characters, so no span is set for it.
            if (spannableStringBuilder != null && start < spannableStringBuilder.length()) {
                // With SPAN_INCLUSIVE_EXCLUSIVE each span ends at the builder's current
                // length and text appended later stays outside it. Styles applied in sequence
                // therefore cover separate ranges instead of growing together.
                spannableStringBuilder.setSpan(new TextAppearanceSpan(CouponReceiveDialogFragment.this.getContext(), styleResId), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        private void bindActionButton(HotelCouponEntity hotelCouponEntity, ViewHolder viewHolder) {
            // The label and left-rounded background follow the claim state: gray for state 1 and
            // orange otherwise. These are re-set on every bind because rows are recycled.
            if (hotelCouponEntity.state == 1) {
                viewHolder.actionButton.setText("已领取");
                viewHolder.actionButton.setBackground(HotelUtils.getDrawable(R.drawable.rectangle_corner_left_gray_deep));
            } else {
                viewHolder.actionButton.setText("立即领取");
                viewHolder.actionButton.setBackground(HotelUtils.getDrawable(R.drawable.rectangle_corner_left_orange_deep));
            }
            // The click listener relies on this tag to know which coupon was tapped.
            viewHolder.actionButton.setTag(hotelCouponEntity);
            viewHolder.actionButton.setOnClickListener(CouponReceiveDialogFragment.this.couponClickListener);
        }
    }
}
