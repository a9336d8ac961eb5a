package ctrip.android.hotel.framework.filter;

import java.util.ArrayList;
import java.util.List;

/** A node holding other nodes; in a single-choice group selecting one child unselects the rest. */
public class FilterGroup extends FilterNode {

    private final List<FilterNode> children = new ArrayList<>();
    private boolean singleChoice;

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void addNode(FilterNode node) {
        if (node != null && !children.contains(node)) {
            node.parent = this;
            children.add(node);
        }
    }

    public void removeNode(FilterNode node) {
        if (children.remove(node)) {
            node.parent = null;
        }
    }

    /** The children; with onlyVisible false, every child. */
    public List<FilterNode> getChildren(boolean onlyVisible) {
        return new ArrayList<>(children);
    }

    /** The first child (at any depth) with the filter id, or null. */
    public FilterNode getChild(String filterId) {
        for (FilterNode child : children) {
            if (filterId != null && filterId.equals(child.getFilterId())) {
                return child;
            }
            if (child instanceof FilterGroup) {
                FilterNode found = ((FilterGroup) child).getChild(filterId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The selected leaves under this group, depth first. */
    public List<FilterNode> getSelectedLeafNodes() {
        List<FilterNode> leaves = new ArrayList<>();
        for (FilterNode child : children) {
            if (child instanceof FilterGroup) {
                leaves.addAll(((FilterGroup) child).getSelectedLeafNodes());
            } else if (child.isSelected()) {
                leaves.add(child);
            }
        }
        return leaves;
    }

    /** Unselects every selected leaf under this group. */
    public void resetFilterGroup() {
        for (FilterNode leaf : getSelectedLeafNodes()) {
            leaf.forceSelect(false);
        }
    }

    @Override
    public boolean isSelected() {
        for (FilterNode child : children) {
            if (child.isSelected()) {
                return true;
            }
        }
        return false;
    }

    void onChildSelectRequested(FilterNode child, boolean select) {
        if (select && singleChoice) {
            for (FilterNode sibling : children) {
                if (sibling != child) {
                    if (sibling instanceof FilterGroup) {
                        ((FilterGroup) sibling).resetFilterGroup();
                    }
                    sibling.forceSelect(false);
                }
            }
        }
        child.forceSelect(select);
    }

    /** Every child, hidden ones included. */
    public List<FilterNode> getAllChildren() {
        return getChildren(false);
    }

    /** Whether the group stands open (shown with its filters): by default once it holds any. */
    public boolean hasOpened() {
        return !children.isEmpty();
    }

    /** Selects the node, adding it to this group when no node with its filter id is held. */
    public void addSelectNode(FilterNode node) {
        if (node == null) {
            return;
        }
        FilterNode held = getChild(node.getFilterId());
        if (held == null) {
            addNode(node);
            held = node;
        }
        held.requestSelect(true);
    }
}
