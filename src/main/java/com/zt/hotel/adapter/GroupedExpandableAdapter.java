/*
 * Joins several Section objects into one expandable list, placing their groups end to end so each
 * in-range global group position belongs to one section. Each position-based method first calls
 * locate, which walks the sections and records the matching section and its starting offset in the
 * shared cursor. The method reads what it needs, then resets the cursor. addSection rebuilds
 * groupTypes and childTypes, the distinct positive layout ids of all sections, and a row's view
 * type is that id's index in the list.
 */
package com.zt.hotel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupedExpandableAdapter extends BaseExpandableListAdapter {

    private final List<Section> sections;
    /**
     * Scratch result of locate, valid only until reset; resetting after each use means a later
     * out-of-range position finds a null section instead of the previous one.
     */
    SectionCursor cursor;
    /**
     * Distinct positive group layout ids in first-seen order; an id's index is the group view type
     * handed to the list.
     */
    final List<Integer> groupTypes;
    final List<Integer> childTypes;

    public GroupedExpandableAdapter() {
        sections = new ArrayList<Section>();
        cursor = new SectionCursor();
        groupTypes = new ArrayList<>();
        childTypes = new ArrayList<>();
    }

    /**
     * Types are collected only here, so each section's getGroupType2 and getChildTypes are read
     * when a section is added.
     */
    public void addSection(Section section) {
        sections.add(section);
        rebuildTypes();
    }

    @Override
    public int getGroupCount() {
        // Sizes are read on every call, so a section that grows or empties changes the total
        // without being re-added.
        int sum = 0;
        for (Section s : sections) {
            sum += s.getGroupSize();
        }
        return sum;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        locate(groupPosition);
        // The section is asked for the child count with the group position local to that section.
        int count = cursor.section != null ? cursor.section.getChildCount(groupPosition - cursor.offset) : 0;
        cursor.reset();
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        locate(groupPosition);

        Object group = cursor.section != null ? cursor.section.getGroup2() : null;
        cursor.reset();
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        locate(groupPosition);
        // childPosition is passed unchanged, since child indices are already local to their group.
        Object child = cursor.section != null ? cursor.section.getChild2(childPosition) : null;
        cursor.reset();
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        locate(groupPosition);
        // Sections get both the global position and the local one, which is the position minus the
        // section's offset.
        View v = cursor.section != null ? cursor.section.getGroupView2(groupPosition, groupPosition - cursor.offset, isExpanded, convertView, parent) : null;
        cursor.reset();
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        locate(groupPosition);
        // Here the local group position is the one passed as groupPosition.
        View v = cursor.section != null ? cursor.section.getChildView2(groupPosition - cursor.offset, childPosition, isLastChild, convertView, parent) : null;
        cursor.reset();
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int offset = 0;
        locate(groupPosition);
        if (cursor.section != null) {
            // Maps the section's child layout id to its index in childTypes; an id missing from
            // the list, such as 0 or one left out of getChildTypes, falls back to type 0.
            offset = childTypes.indexOf(cursor.section.getChildType2(childPosition));
            if (offset <= -1) {
                offset = 0;
            }
        }
        cursor.reset();
        return offset;
    }

    @Override
    public int getChildTypeCount() {
        return childTypes.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        int offset = 0;
        locate(groupPosition);
        if (cursor.section != null) {
            offset = groupTypes.indexOf(cursor.section.getGroupType2());
            if (offset <= -1) {
                offset = 0;
            }
        }
        cursor.reset();
        return offset;
    }

    @Override
    public int getGroupTypeCount() {
        return groupTypes.size();
    }

    /**
     * Example: sections of sizes 1, 0 and 3 give 4 groups; locate(2) passes the first (1 > 2
     * fails, position becomes 1), skips the empty one, and stops at the third with offset 1,
     * giving local position 1. A position at or past the total leaves cursor.section null, and
     * callers return 0 or null.
     */
    private void locate(int section) {
        int position = 0;
        for (Section s : sections) {
            int size = s.getGroupSize();
            if (size + position > section) {
                cursor.section = s;
                cursor.offset = position;
                break;
            }
            position += size;
        }
    }

    private void rebuildTypes() {
        groupTypes.clear();
        childTypes.clear();
        for (Section s : sections) {
            Integer groupType = s.getGroupType2();
            // Non-positive ids are not counted as types, and an id used by several sections gets a
            // single index.
            if (groupType > 0 && !groupTypes.contains(groupType)) {
                groupTypes.add(groupType);
            }
            collectChildTypes(s);
        }
    }

    private void collectChildTypes(Section s) {
        int[] ctypes = s.getChildTypes();
        if (ctypes != null) {
            for (int ctype : ctypes) {
                Integer childType = ctype;
                if (ctype > 0 && !childTypes.contains(childType)) {
                    childTypes.add(childType);
                }
            }
        }
    }

    /**
     * getGroupType2 and getChildType2 return layout resource ids that are both inflated and used
     * as type keys; ids missing from getChildTypes map to child type 0.
     */
    public interface Section {
        public int getGroupSize();

        public int getChildCount(int grouPosition);

        public Object getGroup2();

        public Object getChild2(int index);

        public View getGroupView2(int groupPosition, int localPosition, boolean isExpanded, View convertView, ViewGroup parent);

        public View getChildView2(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public int getGroupType2();

        public int getChildType2(int offset);

        public int[] getChildTypes();
    }

    class SectionCursor {
        Section section;
        int offset;

        void reset() {
            this.section = null;
            this.offset = 0;
        }
    }
}
