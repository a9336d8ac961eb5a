/*
 * Binds the hotel detail page's user comment and photo section. bindView must run first: it looks
 * up the child views, attaches the adapter and helpers and wires the click listeners. setFragment
 * supplies the host used for inflating labels and for navigation, and bindData then decides which
 * parts are visible from a HotelDetailWrapper and fills in the score, expose labels, comment list,
 * wait-for-comment entry and flagship styling. bindData also stores detailWrapper and commentIds,
 * which the click listeners later read to log traces and open the album, the fragment's comment
 * page or an RN comment list URL. Each method and listener first asks ASMUtils for a replacement
 * under a key and index and, when one exists, delegates to it and skips its own body.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.route.plugin.HotelRNHostUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.ViewRecycleBin;
import ctrip.android.hotel.view.common.widget.CtripLinearLayoutForListView;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeacockCommentHolder implements View.OnClickListener {

    /**
     * Outer container for the whole section; bindData hides it and returns early when there are no
     * comments, no picture entry and no flagship header to show.
     */
    private LinearLayout sectionLayout;
    private View rootView;
    private TextView moreView;
    private LinearLayout flagshipLayout;

    /**
     * Shared parent for both score helpers: normalCommentHelper is attached to it in bindView, and
     * flagshipCommentHelper is attached on each bind where similar-people mode is on.
     */
    private LinearLayout commentItemsLayout;
    private LinearLayout headerLayout;

    private LinearLayout contentLayout;

    private LinearLayout commentContainer;
    private HotelFilterLayout labelLayout;
    private TextView titleView;
    private CtripLinearLayoutForListView commentList;
    private LinearLayout scoreLayout;
    private View waitCommentView;
    private TextView allCommentView;
    private TextView similarCommentView;
    private View noCommentView;
    private View summaryView;
    /**
     * Attached to commentList once in bindView; later binds only update its wrapper and click
     * listener and then call bindAdapter to rebuild the rows.
     */
    private CommentListAdapter commentAdapter = new CommentListAdapter();

    private Fragment fragment;
    /**
     * Comment ids from the last bindData, in the order getCommentItems returns them; both comment
     * click listeners pass this list on to the comment page.
     */
    private List<Integer> commentIds = new ArrayList<>();
    /**
     * Set by bindData and read by every click handler and by trackShowOnce, so those handlers
     * assume bindData has already run.
     */
    private HotelDetailWrapper detailWrapper = null;
    private int visibility = View.VISIBLE;
    private CommentScoreDetailView normalCommentHelper = new CommentScoreDetailView();
    private CommentHeaderView flagshipCommentHelper = new CommentHeaderView();
    /**
     * Guards trackShowOnce so the show trace is logged at most once for each holder, however many
     * times bindData runs.
     */
    private boolean hasLogged = false;
    private ViewRecycleBin recycleBin = new ViewRecycleBin();

    private final int initialState = 1;
    private final int maxCount = 16;

    /**
     * Returns the view given to bindView, or null before bindView has been called.
     */
    public View getRootView(){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 1) != null) {
            return (View) ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 1).accessFunc(1, new Object[0], this);
        }
        return rootView;
    }

    /**
     * Must be called before bindData, which dereferences the views looked up here without null
     * checks (for example commentItemsLayout and noCommentView).
     */
    public void bindView(View view){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 2) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 2).accessFunc(2, new Object[]{view}, this);
            return;
        }
        rootView = view;
        commentContainer = (LinearLayout) view.findViewById(R.id.comment_ll);
        commentList = (CtripLinearLayoutForListView)view.findViewById(R.id.comment_list_view);
        // The adapter is attached only here; bindCommentList later feeds it new data and triggers
        // a rebuild.
        commentList.setAdapter(commentAdapter);
        allCommentView = (TextView) view.findViewById(R.id.comment_all);
        // The "all comments" link and the whole comment container share commentClickListener,
        // which tells them apart by view id only for logging.
        allCommentView.setOnClickListener(commentClickListener);
        similarCommentView = (TextView) view.findViewById(R.id.comment_similar);
        commentContainer.setOnClickListener(commentClickListener);
        titleView = (TextView) view.findViewById(R.id.comment_title);
        labelLayout = (HotelFilterLayout) view.findViewById(R.id.comment_label_layout);
        labelLayout.setMaxLine(1);
        headerLayout = (LinearLayout) view.findViewById(R.id.layout_comment_header);
        scoreLayout = (LinearLayout) view.findViewById(R.id.comment_score);
        sectionLayout = view.findViewById(R.id.layout_user_comment_picture);
        waitCommentView = view.findViewById(R.id.to_comment);
        noCommentView = view.findViewById(R.id.no_comment);
        summaryView = view.findViewById(R.id.comment_summary);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.user_photo_list);
        moreView = (TextView)rootView.findViewById(R.id.tv_user_photo_readmore);
        flagshipLayout = (LinearLayout)rootView.findViewById(R.id.layout_flagship_header);
        commentItemsLayout = (LinearLayout)rootView.findViewById(R.id.layout_comment_items);
        // Only the normal helper gets its parent here; the flagship helper is parented per bind
        // because it only renders in similar-people mode.
        normalCommentHelper.setParentView(commentItemsLayout);
        // Both the root view and the "read more" text route to this holder's onClick, which opens
        // the photo album.
        rootView.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    /**
     * Needed before bindData whenever labels exist, because addLabels inflates them with
     * fragment.getActivity(); the listeners also navigate through this fragment.
     */
    public void setFragment(Fragment fragment){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 3) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 3).accessFunc(3, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    public void bindData(HotelDetailWrapper wrapper){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 5) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 5).accessFunc(5, new Object[]{wrapper}, this);
            return;
        }
        // Stored before any visibility check so that the click listeners and trackShowOnce read
        // the latest wrapper, even when the section ends up hidden.
        detailWrapper= wrapper;
        visibility = View.INVISIBLE;
        boolean hasComments = wrapper != null && wrapper.getCommentItemModel() != null && !CollectionUtils.isListEmpty(wrapper.getCommentItemModel().commentDetailList);
        // The same flag also decides whether bindWaitComment shows the wait-for-comment entry.
        boolean hasPicture = wrapper != null && wrapper.getIsShowComment();
        // True only when the detail switch is open and the hotel is not a flagship store. Example:
        // no comments, no picture, switch open, ordinary hotel gives a visible section with its
        // header hidden and the flagship layout left visible.
        boolean hasFlagship = wrapper != null && HotelDetailViewUtils.isDetailSwitchOpen(wrapper)&&!wrapper.isFlagShipStoreHotel();
        // When this branch returns, fillCommentIds and trackShowOnce are skipped, so commentIds
        // keeps the previous bind's ids and no show trace is logged.
        if(!hasComments && !hasPicture && !hasFlagship){
            HotelUtils.setViewVisiblity(sectionLayout,false);
            return;
        }else{
            HotelUtils.setViewVisiblity(sectionLayout,true);
        }
        // The header is hidden only when both comments and picture are missing; it is never shown
        // again here, so a later bind with data does not restore it.
        if(!hasComments && !hasPicture){
            HotelUtils.setViewVisiblity(headerLayout,false);
        }
        if(!hasFlagship){
            HotelUtils.setViewVisiblity(flagshipLayout,false);
        }
        // With no comment item model, the list, score, labels and summary are hidden, but the
        // wait-for-comment entry and the comment ids are still processed below.
        if(wrapper.getCommentItemModel() == null){
            hideCommentViews();
        }else {
            if(HotelDetailViewUtils.isSimilarPeopleEnabled(wrapper)){
                // Clears what the normal helper may have added earlier, since both helpers draw
                // into the same commentItemsLayout.
                commentItemsLayout.removeAllViews();
                noCommentView.setVisibility(View.GONE);
                flagshipCommentHelper.setParentView(commentItemsLayout);
                flagshipCommentHelper.bind(wrapper);
                similarCommentView.setVisibility(View.VISIBLE);
                similarCommentView.setOnClickListener(similarClickListener);
            }else{
                // In normal mode the similar-comment link is left as it is, with neither its
                // visibility nor its listener changed.
                normalCommentHelper.bind(wrapper);
            }
            // updateScore and bindExposeLabels read fields of the wrapper directly, so they rely
            // on the non-null wrapper that reaching this branch guarantees.
            updateScore(wrapper);
            bindExposeLabels(wrapper);
            bindCommentList(wrapper);
            applyLayoutStyle(wrapper);
        }
        bindWaitComment(wrapper);
        fillCommentIds(wrapper);
        // Logs the section-shown trace only on the first bind that gets this far.
        trackShowOnce();

    }

    private void fillCommentIds(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 6) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 6).accessFunc(6, new Object[]{wrapper}, this);
            return;
        }
        // Cleared first so that a rebind replaces the ids instead of appending to them.
        commentIds.clear();
        ArrayList<CommentDetail> commentList = wrapper.getCommentItems();
        for(int i = 0;i < commentList.size();i++){
            CommentDetail detail = commentList.get(i);
            commentIds.add(detail.commentId);
        }
    }

    /**
     * Hides only the comment body views; the header, the score helpers' content and the
     * wait-for-comment entry are left untouched.
     */
    private void hideCommentViews(){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 7) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 7).accessFunc(7, new Object[0], this);
            return;
        }
        HotelUtils.setViewVisiblity(commentList,false);
        HotelUtils.setViewVisiblity(noCommentView,false);
        HotelUtils.setViewVisiblity(scoreLayout,false);
        HotelUtils.setViewVisiblity(labelLayout,false);
        HotelUtils.setViewVisiblity(summaryView,false);
    }

    private void bindCommentList(HotelDetailWrapper wrapper){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 8) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 8).accessFunc(8, new Object[]{wrapper}, this);
            return;
        }
        // Listener and wrapper are set on the adapter before bindAdapter so the rebuilt rows use
        // the current data and open the comment page on click.
        commentAdapter.setItemClickListener(commentClickListener);
        commentAdapter.setWrapper(wrapper);
        commentList.bindAdapter();
    }

    /**
     * 动态展示/隐藏评分部分
     */
    private void updateScore(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 9) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 9).accessFunc(9, new Object[]{wrapper}, this);
            return;
        }
        // Reads the customer average point as a string from the config setting model; the score
        // row follows its numeric value.
        String score = wrapper.getConfigSettingInfoModel().commentAvgPoint.custPoint;
        // Shown only for a non-empty string that parses above zero: "4.7" shows the score, while
        // "0", "0.0" or "" hide it.
        boolean canShowScore = !StringUtil.emptyOrNull(score) && StringUtil.toDouble(score) > 0;
        if(canShowScore){
            HotelUtils.setViewVisiblity(scoreLayout,true);
        }else{
            HotelUtils.setViewVisiblity(scoreLayout,false);
        }
    }

    private void applyLayoutStyle(HotelDetailWrapper wrapper){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 10) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 10).accessFunc(10, new Object[]{wrapper}, this);
            return;
        }
        // Both steps change layout only for flagship store hotels and do nothing otherwise.
        applyFlagshipMargins(wrapper);
        applyFlagshipGravity(wrapper);
    }

    /**
     * 根据类型动态定义布局
     */
    private void applyFlagshipMargins(HotelDetailWrapper pahotelBaseinfoModel){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 11) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 11).accessFunc(11, new Object[]{pahotelBaseinfoModel}, this);
            return;
        }
        if(pahotelBaseinfoModel==null){
        	return;
        }
        if(headerLayout == null){
            return;
        }
        // For flagship stores the header gets 8dp side margins, a 10dp bottom margin and a
        // rounded-top white background, and the root view gets the tab colour; a later
        // non-flagship bind does not undo any of these.
        if(pahotelBaseinfoModel.isFlagShipStoreHotel()){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
            // Falls back to MATCH_PARENT params when the header has none yet; the cast expects
            // LinearLayout params from its parent.
            if(params == null){
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            }
            params.leftMargin = DeviceUtil.getPixelFromDip(8);
            params.rightMargin = DeviceUtil.getPixelFromDip(8);
            params.bottomMargin = DeviceUtil.getPixelFromDip(10);
            headerLayout.setLayoutParams(params);
            headerLayout.setBackgroundDrawable(headerLayout.getResources().getDrawable(R.drawable.peacock_common_white_top_rounded));
            if(rootView != null){
                rootView.setBackgroundColor(rootView.getResources().getColor(R.color.hotel_detail_tab_0));
            }
        }
    }

    private void applyFlagshipGravity(HotelDetailWrapper pahotelBaseinfoModel){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 12) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 12).accessFunc(12, new Object[]{pahotelBaseinfoModel}, this);
            return;
        }
        if(pahotelBaseinfoModel==null){
        	return;
        }
        if(titleView == null){
            return;
        }
        // Centres the title only for flagship stores; like the margins, this is not reset for
        // other hotels.
        if(pahotelBaseinfoModel.isFlagShipStoreHotel()){
            titleView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        }
    }

    private void bindWaitComment(final HotelDetailWrapper wrapper){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 13) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 13).accessFunc(13, new Object[]{wrapper}, this);
            return;
        }
        if(wrapper==null || waitCommentView == null){
        	return;
        }
        // Follows the same getIsShowComment flag that bindData counts as the picture entry.
        if(wrapper.getIsShowComment()){
            waitCommentView.setVisibility(View.VISIBLE);
            waitCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("e2c0193911dbe7098f60217f75099c36", 1) != null) {
                        ASMUtils.getInterface("e2c0193911dbe7098f60217f75099c36", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Fast repeated taps are dropped so the comment page is not opened twice.
                    if(CheckDoubleClick.isFastDoubleClick()){
                        return;
                    }
                    // Without an attached fragment context the tap does nothing and nothing is
                    // logged.
                    if(fragment != null && fragment.getContext() != null){
                        HotelActionLogUtil.logDevTrace("c_goto_waitcomment",null);
                        long orderId = wrapper.getWaitCommentOrderId();
                        int master = wrapper.getHotelId();
                        String name = wrapper.getHotelName();

                        // Passes the wrapper's pending order id, hotel id and hotel name, with
                        // empty strings for the remaining three arguments.
                        HotelUtils.jumpHotelOrderComment(fragment.getContext(), orderId, master, name, "", "", "");
                    }
                }
            });
        }else{
            waitCommentView.setVisibility(View.GONE);
        }
    }

    private void bindExposeLabels(HotelDetailWrapper wrapper){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 14) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 14).accessFunc(14, new Object[]{wrapper}, this);
            return;
        }
        if(labelLayout != null){
            // Clears the preference view and old labels and resets the single-line limit so
            // repeated binds never pile up label views.
            labelLayout.setPreferenceView(null);
            labelLayout.removeAllViews();
            labelLayout.setMaxLine(1);
            List<HotelBasicItemSetting> labels = wrapper.getHotelExposeCommentLabels();
            // An empty or null label list hides the label row instead of leaving stale labels from
            // the previous bind.
            if(labels != null && labels.size() > 0 ){
                labelLayout.setVisibility(View.VISIBLE);
                addLabels(labels);
            }else{
                if(labelLayout != null){
                    labelLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rebuilds the label row from scratch. Null entries are skipped, and each label view carries
     * its setting as a tag so that a tap opens the comment page filtered by that label.
     */
    private boolean addLabels(List<HotelBasicItemSetting> labels){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 17) != null) {
            return (Boolean) ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 17).accessFunc(17, new Object[]{labels}, this);
        }
        // Estimates how many rows the labels would take at the given width, and returns true only
        // when they all fit in one row. Each label costs its measured text plus 30dp, and the
        // running sum starts over at the label that overflows. With 1000px available and labels of
        // 400, 400 and 300px, the sum reaches 1100 on the third label, so rowCount becomes 2 and the
        // result is false.
        int labelCount = labels.size();
        labelLayout.removeAllViews();
        // Available row width is the adapted screen width minus 20dp.
        int maxWidth = HotelUtils.getAdaptScreenWidth() - DeviceUtil.getPixelFromDip(20);
        int rowCount = 1;
        int rowWidth = 0;
        for(int i = 0;i < labelCount;i++){
            HotelBasicItemSetting label = labels.get(i);
            if(label != null){
                // Inflated with labelLayout as parent only for layout params (attach is false),
                // then added explicitly below.
                LinearLayout labelView = (LinearLayout)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hotel_filter_peacock,labelLayout,false);
                TextView tv = (TextView)labelView.findViewById(R.id.filter_icon);
                // The count is added in parentheses only when it parses to a positive int: name
                // "Clean" with value "12" shows "Clean(12)", while value "0" shows just "Clean".
                if(StringUtil.toInt(label.itemValue) > 0){
                    tv.setText(label.itemName + "(" + label.itemValue + ")");
                }else{
                    tv.setText(label.itemName);
                }
                // Labels of item type 3 get a distinct background drawable; every other type keeps
                // the inflated default.
                if(label.itemType == 3){
                    labelView.setBackgroundResource(R.drawable.peacock_filter_bg_spree);
                }
                // commentClickListener reads this tag to pass the tapped label on; views without
                // such a tag pass null instead.
                labelView.setTag(label);
                labelView.setOnClickListener(commentClickListener);
                labelLayout.addView(labelView);
                int labelWidth = (int)tv.getPaint().measureText(
                        label.itemName + "(" + label.itemValue + ")");
                // 30为padding
                labelWidth += DeviceUtil.getPixelFromDip(30);
                rowWidth += labelWidth;
                if(rowWidth > maxWidth){
                    rowCount += 1;
                    rowWidth = labelWidth;
                }
            }
        }
        // True only when every label fits in the first row.
        return rowCount > 1 ? false : true;
    }

    @Override
    public void onClick(View v){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 22) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 22).accessFunc(22, new Object[]{v}, this);
            return;
        }
        // Shared by the root view and the "read more" text; fast repeated taps are ignored before
        // anything is logged.
        if(CheckDoubleClick.isFastDoubleClick()){
            return;
        }
        Map map = new HashMap();
        // The subtab value is "oversea" or "inland", taken from the wrapper saved by bindData.
        map.put("subtab", detailWrapper.isOverseaHotel() ? "oversea" : "inland");
        HotelActionLogUtil.logTrace("htl_dtl_usercmtpic_click", map);
        HotelDetailViewUtils.openAlbum(detailWrapper,fragment);
    }

    /**
     * Public, but bindData calls it itself; the hasLogged flag keeps extra calls from logging a
     * second time.
     */
    public void trackShowOnce(){
        if (ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 18) != null) {
            ASMUtils.getInterface("2024d3d063f384f0094505ca217bf2a8", 18).accessFunc(18, new Object[0], this);
            return;
        }
        if(!hasLogged){
            hasLogged = true;
            Map map = new HashMap();
            map.put("subtab", detailWrapper.isOverseaHotel() ? "oversea" : "inland");
            HotelActionLogUtil.logTrace("htl_dtl_usercmtpic_show", map);
        }
    }

    /**
     * Handles taps on the comment container, the "all comments" link, the comment rows and the
     * expose labels, then opens the fragment's comment page with the tapped label if there is one
     * and the stored comment ids.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("627eee8e1f00f51bcb4c7b49849fa0d8", 1) != null) {
                ASMUtils.getInterface("627eee8e1f00f51bcb4c7b49849fa0d8", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            if(CheckDoubleClick.isFastDoubleClick()){
                return;
            }
            Map map = new HashMap();
            map.put("type", "5");
            map.put("hotelid", "" + detailWrapper.getHotelMasterId());
            HotelActionLogUtil.logTrace("htl_c_app_dtl_click", map);
            // With similar-people mode off, every tap logs logGoComment; with it on, only the "all
            // comments" link logs its own dev trace and every other source still logs
            // logGoComment.
            if(!HotelDetailViewUtils.isSimilarPeopleEnabled(detailWrapper)){
                HotelDetailViewUtils.logGoComment(detailWrapper);
            }else{
                if(v.getId() == R.id.comment_all){
                    HotelActionLogUtil.logDevTrace("c_allcomment",null);
                }else{
                    HotelDetailViewUtils.logGoComment(detailWrapper);
                }
            }
            HotelBasicItemSetting info = (v.getTag() !=null && v.getTag() instanceof HotelBasicItemSetting)?(HotelBasicItemSetting) v.getTag():null;
            // Navigation only happens when the host is a HotelDetailPeaCockFragment; with any
            // other host the tap is logged but goes nowhere.
            if(fragment instanceof HotelDetailPeaCockFragment){
                ((HotelDetailPeaCockFragment) fragment).gotoCommentPage(info, "", commentIds);
            }
        }
    };

    /**
     * Attached only in bindData's similar-people branch; it opens the RN comment list in "similar"
     * mode, with no fast double-tap guard.
     */
    private View.OnClickListener similarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("eb0a271344aa5c4bb33e69c8e5a04ed3", 1) != null) {
                ASMUtils.getInterface("eb0a271344aa5c4bb33e69c8e5a04ed3", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            HotelActionLogUtil.logDevTrace("c_similarpeoplecomment",null);
            // The similar-comment link is given no tag in this class, so info is null unless some
            // other code sets one.
            HotelBasicItemSetting info = (v.getTag() !=null && v.getTag() instanceof HotelBasicItemSetting)?(HotelBasicItemSetting) v.getTag():null;
            Map moduleParams = new HashMap();
            moduleParams.put("CRNModuleName", "CommentList");
            moduleParams.put("initialPage", "CommentListPage");
            moduleParams.put("isHideNavBar", "YES");
            moduleParams.put("hideDefaultLoading", "YES");
            // Serializes the hotel info, the optional label, the stored comment ids and the
            // "similar" source into one string parameter for the RN page.
            String HotelBaseInfo = HotelDetailViewUtils.buildCommentListParams(detailWrapper, info, "",commentIds, "similar", null, null);
            moduleParams.put("HotelBaseInfo", HotelBaseInfo);
            moduleParams.put("hasRedOp", "1");
            // Builds the RN page URL from the bundle path plus the module params, then opens it
            // using the tapped view's context.
            String url = HotelRNHostUtil.Companion.getUrl("/rn_hotelCommentList/main.js?CRNType=1", moduleParams);
            HotelRouteManager.getInstance().openUrl(v.getContext(), url, "");
        }
    };
}
