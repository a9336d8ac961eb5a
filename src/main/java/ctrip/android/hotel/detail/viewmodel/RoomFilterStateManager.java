/*
 * Tracks which room quick-filter conditions a hotel detail page shows and which ones the user has
 * picked, and rebuilds the display list from the wrapper's filter tree on each getFilterNodes
 * call. handleFilterClick records every pick in the id list selectedFilterIds. For clicks that
 * filter locally it also toggles the node list selectedNodes. When data must be fetched again, it
 * keeps only the ids and drops the node state, so the next refresh rebuilds the nodes from those
 * ids against fresh tree nodes. Ids starting with "15|" are matched as one price group, so a newly
 * picked price id replaces a stored one instead of being added beside it.
 */
package ctrip.android.hotel.detail.viewmodel;

import android.text.TextUtils;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.viewmodel.filter.room.RoomFastFilterGroup;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomFilterStateManager {
    /**
     * Output list handed out by getFilterNodes; it is cleared and refilled on every refresh, so a
     * caller holding it sees it rewritten by the next call.
     */
    private List<FilterNode> filterNodes = new ArrayList<>();//处理后的筛选条件根节点
    /**
     * CopyOnWriteArrayList iteration walks a snapshot, which lets removeSelectedNodeById remove
     * entries inside its for-each loop without a ConcurrentModificationException.
     */
    private List<FilterNode> selectedNodes = new CopyOnWriteArrayList<>();//选中的筛选条件
    /**
     * Survives clearState and is emptied only by reset, which is how a selection outlives a reload
     * from the service; removeSelectedIdValue also removes from it while iterating.
     */
    private List<String> selectedFilterIds = new CopyOnWriteArrayList<>();//当前选中条件id
    /**
     * Rebuilt by refreshValidFilterIds; filterNodesByValid uses membership here to split the
     * display between selectable nodes and unselectable fixed items.
     */
    private Set<String> validFilterIds = new HashSet<>();//在房型中存在的筛选条件

    private HotelDetailWrapper detailWrapper;
    /**
     * Ids starting with this prefix are skipped when building valid ids, selectable nodes and the
     * rebuilt node list.
     */
    private final String filterGroupPrefix = "29";
    /**
     * Flattened filter data from the room list response; updateForceSelect forces on any
     * selectable node whose id appears here.
     */
    private ArrayList<HotelCommonFilterData> roomListFilterData = new ArrayList<>();

    public RoomFilterStateManager(HotelDetailWrapper detailWrapper) {
        this.detailWrapper = detailWrapper;
    }

    /**
     * Three early paths (reload needed, total-price view, non-local filter) only record the id and
     * clear node state; otherwise the click toggles the node in selectedNodes.
     */
    public void handleFilterClick(FilterNode node) {
        if (detailWrapper == null) {
            return;
        }
        if (node == null) {
            return;
        }
        if (detailWrapper.getRoomFilterRoot() == null) {
            return;
        }
        if (detailWrapper.getRoomFilterRoot().shouldResendRequestToService()) {//如果需要从服务端拉取数据，需要把所有状态保存下来
            addSelectedId(node);
            clearState();
            return;
        }
        if (detailWrapper.isViewTotalPrice()) {
            addSelectedId(node);
            clearState();
            return;
        }
        //不是本地筛选条件
        if (isLocalFilterNode(node)) {
            // isLocalFilterNode returns true when the item's operation is not flagged local, so
            // server-side filters take this path.
            addSelectedId(node);
            clearState();
            return;
        }

        // The stored match decides: if it is no longer selected, the clicked id and node are
        // removed; if selected, the old entry, including a conflicting price node, is replaced by
        // the clicked node.
        FilterNode node1 = findSameGroupNode(node);
        if (node1 != null) {//重复选中，判断选中还是取消
            if (!node1.isSelected()) {
                removeSelectedId(node);
                removeSelectedNode(node);
            } else {
                addSelectedId(node);
                removeSelectedNodeById(node.getFilterId());
                addSelectedNode(node);
            }
        } else {//添加进列表
            addSelectedId(node);
            addSelectedNode(node);
        }
    }

    private void removeSelectedId(FilterNode node) {
        if (node == null) {
            return;
        }
        if (selectedFilterIds == null) {
            return;
        }
        selectedFilterIds.remove(node.getFilterId());
    }

    private void removeSelectedNode(FilterNode node) {
        if (node == null) {
            return;
        }
        if (selectedNodes == null) {
            return;
        }
        selectedNodes.remove(node);
    }

    private void addSelectedNode(FilterNode node) {
        if (node == null) {
            return;
        }
        if (selectedNodes == null) {
            return;
        }
        selectedNodes.add(node);
    }

    /**
     * Returns the first stored node with the same id ignoring case, or any stored price node when
     * the clicked id is also a price id; e.g. a stored "15|100" matches a clicked "15|200".
     */
    private FilterNode findSameGroupNode(FilterNode node) {
        if (selectedNodes == null) {
            return null;
        }
        if (selectedNodes.isEmpty()) {
            return null;
        }
        for (FilterNode node1 : selectedNodes) {
            if (node1.getFilterId().equalsIgnoreCase(node.getFilterId())) {//是否存在相同的条件
                return node1;
            } else if (node.getFilterId().startsWith("15|") && node1.getFilterId().startsWith("15|")) {//判断价格条件是否冲突
                return node1;
            }
        }
        return null;
    }

    /**
     * The set is cleared before the leaves are checked, so a null or empty leaf list leaves
     * validFilterIds empty. Only ids that lack the group prefix, are not disabled, and do not have
     * the value "0|max" are kept.
     */
    private void refreshValidFilterIds() {
        if (detailWrapper == null) {
            return;
        }
        if (detailWrapper.getRoomFilterRoot() == null) {
            return;
        }
        validFilterIds.clear();
        List<FilterNode> selectedLeafNodes = detailWrapper.getRoomFilterRoot().getSelectedLeafNodes();
        if (selectedLeafNodes == null) {
            return;
        }
        if (selectedLeafNodes.isEmpty()) {
            return;
        }

        for (FilterNode node : selectedLeafNodes) {
            if (!node.getFilterId().startsWith(filterGroupPrefix)//不是固定根统计
                    && !FilterUtils.isDisableNode(detailWrapper.getRoomFilterRoot(), node)//不是禁用状态
                    && !"0|max".equalsIgnoreCase(node.getHotelCommonFilterData().value)//0|max不考虑
            ) {
                validFilterIds.add(node.getFilterId());
            }
        }
    }

    public List<FilterNode> getFilterNodes() {
        refreshFilterNodes();
        return filterNodes;
    }

    /**
     * The steps run in a fixed order: valid ids, node instance replacement, room-list data and
     * force flags, then id and node rebuild, and finally the split into the display list.
     */
    private void refreshFilterNodes() {
        if (detailWrapper == null) {
            return;
        }
        // In total-price view, node state is dropped on every refresh and only the ids are kept.
        if (detailWrapper.isViewTotalPrice()) {
            clearState();
        }

        filterNodes.clear();

        //实时变化筛选组
        RoomFastFilterGroup roomFastFilterGroup = (RoomFastFilterGroup) detailWrapper.getRoomFilterRoot().getChild("Room_Fast_Filter_Group_Type");
        // Without the fast-filter group, or in new order-modification mode, filterNodes stays
        // empty.
        if (roomFastFilterGroup == null || detailWrapper.isNewOrderModificationMode()) {
            return;
        }
        List<FilterNode> children = roomFastFilterGroup.getChildren(false);//所有固定筛选项
        List<FilterNode> selectableNodes = getSelectableNodes(detailWrapper.getRoomFilterRoot().getSelectedLeafNodes());//所有非固定筛选项
        refreshValidFilterIds();
        // Must run before updateSelectedNodes so that stored nodes point at the current tree
        // instances rather than stale ones.
        replaceSelectedNodes(selectableNodes);
        collectRoomListFilters();
        updateForceSelect(selectableNodes);
        if (children == null) {
            return;
        }
        // With no selectable leaves, every fixed item is shown as is.
        if (selectableNodes == null || selectableNodes.isEmpty()) {
            filterNodes.addAll(children);
            return;
        }
        updateSelectedIds();
        updateSelectedNodes(selectableNodes);
        // Display order is the valid selected nodes first, followed by the fixed items whose ids
        // are not among the valid ids.
        List<FilterNode> selectedNodes = filterNodesByValid(this.selectedNodes, false);//可点选筛选项
        List<FilterNode> disableNodes = filterNodesByValid(children, true);//禁用筛选项

        filterNodes.addAll(selectedNodes);//可点选筛选加入到显示列表中
        filterNodes.addAll(disableNodes);//不可点选筛选未选中的加入到显示列表中
    }

    /**
     * roomListFilterData is refilled only when the response yields at least one item, so an empty
     * response keeps the previous data.
     */
    private void collectRoomListFilters() {
         if (detailWrapper == null || detailWrapper.getRoomListResponse() == null
            || detailWrapper.getRoomListResponse().allRoomFilterList.size() < 0) {
            return;
        }
        List<HotelListFilter> filterList = detailWrapper.getRoomListResponse().allRoomFilterList;
        ArrayList<HotelCommonFilterItem> hotelCommonFilterItemList = new ArrayList<>();
        for (HotelListFilter hotelListFilter : filterList) {
            hotelCommonFilterItemList.add(hotelListFilter.filter);
        }
        if(!CollectionUtils.isListEmpty(hotelCommonFilterItemList)) {
            roomListFilterData.clear();
            collectFilterData(hotelCommonFilterItemList);
        }

    }

    /**
     * Walks subItems depth-first, skipping entries with an empty filterID and entries already
     * present according to contains.
     */
    private void collectFilterData(ArrayList<HotelCommonFilterItem> hotelCommonFilterItemList) {
        for (HotelCommonFilterItem item : hotelCommonFilterItemList) {
            HotelCommonFilterData data = item.data;
            if(StringUtil.isNotEmpty(data.filterID) && !roomListFilterData.contains(data)) {
                  roomListFilterData.add(data);
            }
            ArrayList<HotelCommonFilterItem> subItems = item.subItems;
            if (!CollectionUtils.isListEmpty(subItems)) {
                collectFilterData(subItems);
            }
        }
    }

    /**
     * Price-type entries and ids starting with "29|" or "15|", or equal to "1|99999999", keep
     * their current force flag. Every other selectable node is forced off, then forced on if its
     * id equals an id in roomListFilterData; e.g. with list ids "7|3" and "8|1", node "7|3" ends
     * forced on and "7|4" ends forced off.
     */
    private void updateForceSelect(List<FilterNode> selectableNodes) {
        if (CollectionUtils.isListEmpty(roomListFilterData) || CollectionUtils.isListEmpty(selectableNodes)) {
            return;
        }
        for (FilterNode selectableNode : selectableNodes) {
            HotelCommonFilterItem commonFilterItem = selectableNode.getFilterViewModelRealData();
            if (commonFilterItem != null &&
                    !"15".equals(commonFilterItem.data.type) && //价格类型
                    !commonFilterItem.data.filterID.startsWith("29|") &&
                    !commonFilterItem.data.filterID.startsWith("15|") && //价格相关筛选条件
                    !"1|99999999".equals(commonFilterItem.data.filterID)
            ) {
                selectableNode.forceSelect(false);
                //房型列表筛选数据中存在的条件强制选中
                for (HotelCommonFilterData filterData : roomListFilterData) {
                    if (filterData.filterID.equals(selectableNode.getFilterId())) {
                        selectableNode.forceSelect(true);
                    }
                }

            }
        }
    }

    /**
     * With disable true, returns the nodes whose id is not valid. With false, returns the valid
     * ones, or every node when validFilterIds holds the exact string "15|". Example: valid {"7|3"}
     * and source "7|3","8|1" give "7|3" for false and "8|1" for true.
     */
    private List<FilterNode> filterNodesByValid(List<FilterNode> source, boolean disable) {
        List<FilterNode> filterNodes = new ArrayList<>();
        if (source == null) {
            return filterNodes;
        }
        for (FilterNode node : source) {
            if (disable && !validFilterIds.contains(node.getFilterId())) {
                filterNodes.add(node);
            }
            if (!disable && (validFilterIds.contains(node.getFilterId()) || validFilterIds.contains("15|"))) {
                filterNodes.add(node);
            }
        }
        return filterNodes;
    }

    /**
     * selectedFilterIds is kept, so a later refresh can rebuild the nodes from it.
     */
    public void clearState() {
        HotelLogUtil.e("nodeState.clear", "clear");
        selectedNodes.clear();
        filterNodes.clear();
        validFilterIds.clear();
    }

    /**
     * Unlike clearState, this also forgets the picked ids.
     */
    public void reset() {
        clearState();
        selectedFilterIds.clear();
    }

    /**
     * Rebuilds only when selectedNodes is empty or holds a single entry whose id is blank or
     * "999"; otherwise the existing nodes are kept.
     */
    private void updateSelectedNodes(List<FilterNode> selectableNodes) {
        if (detailWrapper == null) {
            return;
        }
        if (detailWrapper.getRoomFilterRoot() == null) {
            return;
        }
        if (selectableNodes == null || selectableNodes.isEmpty()) {
            return;
        }
        //只有已经清空了状态，或仅有一个空id或"999"的条件时才重新计算
        if (!selectedNodes.isEmpty() &&
                ((1 == selectedNodes.size() && !"".equals(selectedNodes.get(0).getFilterId().trim()) && !"999".equals(selectedNodes.get(0).getFilterId()))
                        || 1 < selectedNodes.size())) {
            return;
        }
        //重新计算可点选
        selectedNodes.clear();
        // Nodes follow the order of selectedFilterIds, and one id adds every selectable node that
        // matches it ignoring case.
        for (String id : selectedFilterIds) {
            for (FilterNode node : selectableNodes) {
                if (id.equalsIgnoreCase(node.getFilterId())//在新的selectableNodes查找最新的Node保存起来
                        && !node.getFilterId().startsWith(filterGroupPrefix)//不是固定根统计
                        && !FilterUtils.isDisableNode(detailWrapper.getRoomFilterRoot(), node)//不是禁用状态
                ) {
                    selectedNodes.add(node);
                }
            }
        }

    }

    /**
     * Inserting at the front reverses the order: selected leaves A, B, C give C, B, A.
     */
    private List<FilterNode> getSelectableNodes(List<FilterNode> selectedLeaves) {
        List<FilterNode> selectableNodes = new ArrayList<>();
        if (selectedLeaves == null || selectedLeaves.isEmpty()) {
            return selectableNodes;
        }
        for (FilterNode leafNode : selectedLeaves) {
            if (!leafNode.getFilterId().startsWith(filterGroupPrefix)//不是固定根统计
                    && !FilterUtils.isDisableNode(detailWrapper.getRoomFilterRoot(), leafNode)//不是禁用状态
            ) {
                selectableNodes.add(0, leafNode);//倒序插入
            }
        }

        return selectableNodes;
    }

    /**
     * Swaps each stored node for the same-id or same-price-group instance in selectableNodes. The
     * inner loop keeps going after a match, so with several price nodes the last one wins. Remove
     * followed by add at i keeps the size, so index i stays valid.
     */
    private void replaceSelectedNodes(List<FilterNode> selectableNodes) {
        if (selectableNodes == null) {
            return;
        }
        if (selectableNodes.isEmpty()) {
            return;
        }
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < selectedNodes.size(); i++) {
            FilterNode filterNode = selectedNodes.get(i);
            for (int j = 0; j < selectableNodes.size(); j++) {
                FilterNode node = selectableNodes.get(j);
                if (filterNode.getFilterId().equalsIgnoreCase(node.getFilterId())) {
                    selectedNodes.remove(i);
                    selectedNodes.add(i, node);
                } else if (filterNode.getFilterId().startsWith("15|") && node.getFilterId().startsWith("15|")) {
                    selectedNodes.remove(i);
                    selectedNodes.add(i, node);
                }
            }
        }
    }

    /**
     * Returns true for a null node and false when the item or its operation is missing; otherwise
     * it returns the inverse of isLocalFilter.
     */
    private boolean isLocalFilterNode(FilterNode node) {
        if (node == null) {
            return true;
        }
        HotelCommonFilterItem filterItem = node.getFilterViewModelRealData();
        if (filterItem == null || filterItem.operation == null) {
            return false;
        }
        return !filterItem.operation.isLocalFilter;
    }

    /**
     * When ids already exist, only price ids change: each stored "15|" id is overwritten in place
     * by a non-blank price id from validFilterIds. With no ids yet, the list is seeded through
     * addSelectedId from the current selected leaves, skipping the prefix, disabled and "0|max"
     * cases.
     */
    private void updateSelectedIds() {
        if (detailWrapper == null) {
            return;
        }
        if (detailWrapper.getRoomFilterRoot() == null) {
            return;
        }
        if (!selectedFilterIds.isEmpty()) {
            //已有选中条件时只替换价格条件
            Set<String> nodeIds = validFilterIds;
            for (String nodeId : nodeIds) {
                if (nodeId.startsWith("15|")) {
                    for (int i = 0; i < selectedFilterIds.size(); i++) {
                        String selectedId = selectedFilterIds.get(i);
                        if (selectedId.startsWith("15|") && !"".equals(nodeId.trim())) {
                            selectedFilterIds.remove(selectedId);
                            selectedFilterIds.add(i, nodeId);
                        }
                    }
                }
            }
            return;
        }

        List<FilterNode> selectedLeaves = detailWrapper.getRoomFilterRoot().getSelectedLeafNodes();
        List<FilterNode> selectableNodes = getSelectableNodes(selectedLeaves);
        if(selectableNodes != null && !selectableNodes.isEmpty()){
            for (FilterNode node : selectableNodes) {
                if (node.getFilterId().startsWith(filterGroupPrefix)//固定根统计
                        || FilterUtils.isDisableNode(detailWrapper.getRoomFilterRoot(), node)//禁用状态
                        || "0|max".equalsIgnoreCase(node.getHotelCommonFilterData().value)//0|max不考虑
                ) {
                    continue;
                }
                addSelectedId(node);
            }

        }
    }

    /**
     * Adds a new id at the end. If the same id or a conflicting price id is already stored, a node
     * that is no longer selected removes it. A selected node removes it and appends its own id,
     * e.g. ids "15|100","7|3" plus a selected "15|200" become "7|3","15|200".
     */
    private void addSelectedId(FilterNode node) {
        if (node == null) {
            return;
        }
        String id = node.getFilterId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (selectedFilterIds.isEmpty()) {
            selectedFilterIds.add(id);
            return;
        }
        if (containsSelectedId(node)) {//重复选中，判断选中还是取消
            if (!node.isSelected()) {
                removeSelectedIdValue(id);
            } else {
                removeSelectedIdValue(id);
                selectedFilterIds.add(id);
            }
        } else {//添加进列表
            selectedFilterIds.add(id);

        }
    }

    /**
     * Matches the same id ignoring case, or any stored price id when the given id is also a price
     * id.
     */
    private boolean containsSelectedId(FilterNode node) {
        if (node == null) {
            return false;
        }
        String id = node.getFilterId();
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (String selectedId : selectedFilterIds) {
            if (selectedId.equalsIgnoreCase(id)) {//是否存在相同的条件
                return true;
            } else if (selectedId.startsWith("15|") && id.startsWith("15|")) {//判断价格条件是否冲突
                return true;
            }
        }
        return false;
    }

    /**
     * A price id removes every stored price id; a non-price id removes its exact string. The
     * list's snapshot iteration allows the removals inside the loop.
     */
    private void removeSelectedIdValue(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (String selectedId : selectedFilterIds) {
            if (id.equalsIgnoreCase(selectedId)) {
                selectedFilterIds.remove(id);
            } else if (selectedId.startsWith("15|") && id.startsWith("15|")) {//价格统计只允许添加一次，有重复的需要替换
                selectedFilterIds.remove(selectedId);
            }
        }
    }

    /**
     * Same matching as removeSelectedIdValue, applied to nodes through removeSelectedNode.
     */
    private void removeSelectedNodeById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (FilterNode node : selectedNodes) {
            if (id.equalsIgnoreCase(node.getFilterId())) {
                removeSelectedNode(node);
            } else if (node.getFilterId().startsWith("15|") && id.startsWith("15|")) {//价格统计只允许添加一次，有重复的需要替换
                removeSelectedNode(node);
            }
        }
    }
}
