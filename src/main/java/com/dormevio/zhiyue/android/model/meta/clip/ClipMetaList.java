/*
 * Splits a flat list of ClipMeta columns into the buckets the app's screens use. The list itself
 * holds the main columns. Separate buckets hold the "more" columns, the fixed-navigation columns
 * sorted by FixNavHelper.getIndex, the collection columns ordered by lnkPos, and the type-37
 * columns. There is also an ID lookup map and a few single columns picked out by type. All sorting
 * into buckets happens once in the constructor, shaped by mainDisplay and moreDisplay; the getters
 * then read these buckets, and some lookups scan the main list. equals compares bucket sizes and
 * membership, not order.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClipMetaList extends ArrayList<ClipMeta> {
    private ArrayList<ClipMeta> moreClip = new ArrayList<ClipMeta>();
    /**
     * Filled once, at the end of the constructor, with the fixed-navigation columns already
     * sorted.
     */
    private List<ClipMeta> fixClip = new CopyOnWriteArrayList<>();
    private ArrayList<ClipMeta> cTimeClips = new ArrayList<ClipMeta>();
    private Map<String, ClipMeta> clipMap = new HashMap<String, ClipMeta>();
    /**
     * Stays true unless a type-4 column is seen, which also sets contribTitle.
     */
    private boolean forbidContrib = true;
    private LinkedList<ClipMeta> fixCollectionClip = new LinkedList<>();
    private boolean enableServiceProvider = false;// 是否有服务提供企业
    private ClipMeta centerClipMeta;
    private ClipMeta jobClipMeta;
    private ClipMeta jiaoYouClipMeta;
    private ClipMeta expertClipMeta;
    Map<String, ClipMeta> groupClips;


    /**
     * 生成一个栏目列表，其中mainDisplay为真时，只显示首页可以显示的栏目；
     * moreDisplay为真时，按位置分到首页、更多和固定栏目中
     */
    public ClipMetaList(List<ClipMeta> tree, boolean mainDisplay,
                        boolean moreDisplay) {
        // Collects the fixed-navigation columns during the loop so they can be sorted together
        // afterwards.
        List<ClipMeta> moreClipViewData = new ArrayList<ClipMeta>();
        for (ClipMeta clip : tree) {
            if (clip == null){
                continue;
            }

            int type = clip.getColumnType();

            // Type-43 columns and those whose sub maps to SubType.MAX are skipped entirely: they
            // reach no bucket, no title and not clipMap, so getClip cannot find them.
            if (type == 43) {
                continue;
            }

            if (ClipMeta.toSubType(clip.getSub()) == ClipMeta.SubType.MAX) {
                continue;
            }

            // Titles and flags are taken in every display mode; with several type-6 or type-4
            // columns, the last one's name wins.
            switch (type) {
                case 6:
                    chattingTitle = clip.getName();
                    break;
                case 4:
                    contribTitle = clip.getName();
                    forbidContrib = false;
                    break;
                case 27:
                    enableServiceProvider = true;
                    break;
                default:

            }

            // Each later match overwrites, so the last expert, job or type-39 column in tree order
            // is the one kept.
            if (type == 41) {
                expertClipMeta = clip;
            }

            if (type == 0 && clip.getSub() == 9) {
                jobClipMeta = clip;
            }

            if (type == 39) {
                jiaoYouClipMeta = clip;
            }

            // Every column that gets past the skips above is mapped by ID, whatever bucket it
            // lands in; a repeated ID keeps the later column.
            clipMap.put(clip.getId(), clip);
            // mainDisplay takes precedence over moreDisplay; in this mode only the listed types
            // enter the list and nothing goes to the other buckets.
            if (mainDisplay) {
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 10:
                    case 11:
                    case 16:
                    case 17:
                        add(clip);
                        break;
                    default:
                }
            } else if (moreDisplay) {
                // Type-37 columns are recorded here in addition to whichever bucket they reach
                // below.
                if (type == 37) {
                    cTimeClips.add(clip);
                }
                switch (type) {
                    // Type 7 is kept out of every bucket, although it is still in clipMap.
                    case 7:
                        break;
                    default:
                        // A column with centerPos 1 becomes the center column, and this break also
                        // skips the hpos routing and the collection ordering for it; if there are
                        // several, the last one wins.
                        if (clip.getCenterPos() == 1) {
                            centerClipMeta = clip;
                            break;
                        }
                        // hpos 0 goes to the main list, 10 or more goes to "more", and any other
                        // value goes to the fixed-navigation set when FixNavHelper.isFixNavColumn
                        // accepts the type, else to "more". For example, hpos 3 with an accepted
                        // type joins the fixed set, and hpos 12 joins "more".
                        if (clip.getHpos() == 0) {
                            add(clip);
                        } else if (clip.getHpos() >= 10) {
                            moreClip.add(clip);
                        } else {
                            if (FixNavHelper.isFixNavColumn(type)) {
                                moreClipViewData.add(clip);
                            } else {
                                moreClip.add(clip);
                            }
                        }
                        addFixCollectionClipSortByLnkPos(clip);
                        break;
                }
            } else {
                // With neither flag set, every column except the listed types goes into the main
                // list.
                switch (type) {
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 19:
                    case 20:
                    case 21:
                        break;
                    default:
                        add(clip);
                }
            }

        }
        // The center column is forced to hpos 3 and inserted at index min(2, size).
        // Collections.sort is stable, so that index only decides its place among columns with the
        // same getIndex value.
        if (centerClipMeta != null) {
            centerClipMeta.setHpos(3);
            moreClipViewData.add(Math.min(2, moreClipViewData.size()), centerClipMeta);
        }
        if (moreClipViewData != null && moreClipViewData.size() > 0) {
            Collections.sort(moreClipViewData, new Comparator<ClipMeta>() {
                @Override
                public int compare(ClipMeta clipMeta, ClipMeta t1) {
                    int index1 = FixNavHelper.getIndex(clipMeta);
                    int index2 = FixNavHelper.getIndex(t1);
                    if (index1 < index2) {
                        return -1;
                    } else if (index1 > index2) {
                        return 1;
                    }
                    return 0;
                }
            });
            fixClip.addAll(moreClipViewData);
        }
    }

    /**
     * Returns a new list in the order main, more, then fixed.
     */
    public List<ClipMeta> dumpList() {
        List<ClipMeta> clipMetas = new ArrayList<ClipMeta>(size() + moreClip.size() + fixClip.size());
        clipMetas.addAll(this);
        clipMetas.addAll(moreClip);
        clipMetas.addAll(fixClip);
        return clipMetas;
    }

    /**
     * Keeps fixCollectionClip in ascending lnkPos by inserting before the first entry with a
     * strictly larger value, so equal values keep arrival order. With existing 1, 3, 3, a new 2
     * goes in at index 1 and a new 3 is appended. Only a positive lnkPos that passes
     * filterCollectionClip is added.
     */
    private void addFixCollectionClipSortByLnkPos(ClipMeta clip) {
        if (clip.getLnkPos() > 0 && !filterCollectionClip(clip)) {
            if (fixCollectionClip.size() == 0) {
                fixCollectionClip.add(clip);
            } else {
                for (int i = 0; i < fixCollectionClip.size(); i++) {
                    if (fixCollectionClip.get(i).getLnkPos() > clip.getLnkPos()) {
                        fixCollectionClip.add(i, clip);
                        return;
                    }
                }
                fixCollectionClip.addLast(clip);
            }
        }
    }

    public ClipMeta getCenterClipMeta() {
        return centerClipMeta;
    }

    /**
     * Returns false, meaning keep, only for NO_SUB columns that have type 37, contrib 1, or a
     * nonzero contrib with type 0; every other column is filtered out.
     */
    private boolean filterCollectionClip(ClipMeta clip) {
        if (ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.NO_SUB)) {
            if (clip.getType() == 37
                    || (clip.getContrib() == 1 || (clip.getContrib() != 0 && clip.getType() == 0))) {
                return false;
            }
        }
        return true;
    }

    public boolean isForbidContrib() {
        return forbidContrib;
    }

    public boolean isEnableServiceProvider() {
        return enableServiceProvider;
    }

    public List<ClipMeta> getFixClip() {
        return fixClip;
    }

    /**
     * Picks the smallest hpos; on ties the earliest in fixClip order wins, and an empty set gives
     * null.
     */
    public ClipMeta getFirstFixClip() {
        ClipMeta firstFixClip = null;
        for (ClipMeta clip : fixClip) {
            if (firstFixClip == null) {
                firstFixClip = clip;
            } else {
                if (firstFixClip.getHpos() > clip.getHpos()) {
                    firstFixClip = clip;
                }
            }
        }
        return firstFixClip;
    }

    public ArrayList<ClipMeta> getMoreClip() {
        return moreClip;
    }

    private String contribTitle;

    public String getContribTitle() {
        return contribTitle;
    }

    private String chattingTitle;

    public String getChattingTitle() {
        return chattingTitle;
    }

    /**
     * First compares the three bucket sizes. Then it checks that each main column of the other
     * list is in this one and that each "more" and fixed column of this one is in the other, using
     * ClipMeta.equals.
     */
    @Override
    public boolean equals(Object arg0) {
        ClipMetaList list = (ClipMetaList) arg0;
        if (size() != list.size()) {
            return false;
        }
        if (getMoreClip().size() != list.getMoreClip().size()) {
            return false;
        }
        if (getFixClip().size() != list.getFixClip().size()) {
            return false;
        }
        for (ClipMeta clip1 : list) {
            boolean contain = contains(this, clip1);
            if (!contain) {
                return false;
            }
        }
        for (ClipMeta clip2 : moreClip) {
            boolean contain = contains(list.getMoreClip(), clip2);
            if (!contain) {
                return false;
            }
        }
        for (ClipMeta clip3 : fixClip) {
            boolean contain = contains(list.getFixClip(), clip3);
            if (!contain) {
                return false;
            }
        }
        return true;
    }

    public boolean inMore(String clipId) {
        return contains(moreClip, clipId);
    }

    public boolean inFix(String clipId) {
        return contains(fixClip, clipId);
    }

    /**
     * Matches by column ID, not by ClipMeta.equals as the overload below does.
     */
    private static boolean contains(List<ClipMeta> clips, String clipId) {
        for (ClipMeta clip : clips) {
            if (clip.getId().equals(clipId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(List<ClipMeta> clips, ClipMeta clip) {
        for (ClipMeta _clip : clips) {
            if (_clip.equals(clip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取栏目信息
     */
    public ClipMeta getClip(String clipId) {
        // A null or unknown ID gives null.
        if (clipId == null) {
            return null;
        }
        return clipMap.get(clipId);
    }

    public ClipMeta getGroupClip(String groupId) {
        if (groupId == null) {
            return null;
        }
        return groupClips.get(groupId);
    }

    /**
     * 获取栏目名称
     */
    public String getClipName(String id) {
        // Returns an empty string, never null, for a null ID or a column that is not in the map.
        if (id == null) {
            return "";
        }
        ClipMeta clipMeta = clipMap.get(id);
        return clipMeta == null ? "" : clipMeta.getName();
    }

    public String getTagName(String clipId, String tagId) {
        // Blank IDs, an unknown column, a null tag list or no matching tag all give an empty
        // string.
        if (StringUtils.isBlank(clipId) || StringUtils.isBlank(tagId)) {
            return "";
        }

        ClipMeta clipMeta = clipMap.get(clipId);
        if (clipMeta == null) {
            return "";
        }

        List<ClipMeta.Tag> tags = clipMeta.getTags();
        if (tags != null) {
            for (ClipMeta.Tag tag : tags) {
                if (StringUtils.equals(tagId, tag.getId())) {
                    return tag.getName();
                }
            }
        }

        return "";
    }

    public List<ClipMeta> getShopClips() {
        List<ClipMeta> shopClipList = new ArrayList<>();
        for (ClipMeta clipMeta1 : this) {
            if (ClipMeta.toSubType(clipMeta1.getSub()).equals(ClipMeta.SubType.ORDER)) {
                shopClipList.add(clipMeta1);
            }
        }
        return shopClipList;
    }

    public ClipMeta getSecondHandClip() {
        for (ClipMeta clipMeta : this) {
            // Returns the first main-list column whose template CardLink.getType maps to 9, using
            // 0 as the default; null if none.
            if (CardLink.getType(clipMeta.getTemplate(), 0) == 9) {
                return clipMeta;
            }
        }
        return null;
    }

    public List<ClipMeta> getProductClips() {
        List<ClipMeta> shopClipList = new ArrayList<>();
        for (ClipMeta clipMeta1 : this) {
            if (ClipMeta.toSubType(clipMeta1.getSub()).equals(ClipMeta.SubType.PRODUCT)) {
                shopClipList.add(clipMeta1);
            }
        }
        return shopClipList;
    }

    public ClipMeta getMutualClip() {
        for (ClipMeta clipMeta : this) {
            if (clipMeta.getType() == 38) {
                return clipMeta;
            }
        }
        return null;
    }

    public ClipMeta getJiaoYouClip() {
        return jiaoYouClipMeta;
    }

    public ClipMeta getExpertClipMeta() {
        // Returns the column picked in the constructor; if there is none, it scans the main list
        // and caches the first match. The scan tests getType, whereas the constructor tested
        // getColumnType.
        if (expertClipMeta == null) {
            for (ClipMeta clipMeta : this) {
                if (clipMeta.getType() == 41) {
                    expertClipMeta = clipMeta;
                    return clipMeta;
                }
            }
        } else {
            return expertClipMeta;
        }
        return expertClipMeta;
    }


    public ClipMeta getJobClipMeta() {
        // Same caching as getExpertClipMeta, matching type 0 with sub 9 in the main list.
        if (jobClipMeta == null) {
            for (ClipMeta clipMeta : this) {
                if (clipMeta.getType() == 0 && clipMeta.getSub() == 9) {
                    jobClipMeta = clipMeta;
                    return clipMeta;
                }
            }
        } else {
            return jobClipMeta;
        }
        return jobClipMeta;
    }

    public LinkedList<ClipMeta> getFixCollectionClip() {
        return fixCollectionClip;
    }

    /**
     * Replaces the whole list; the getter above returns the live list, so changes made through it
     * affect this object.
     */
    public void setFixCollectionClip(LinkedList<ClipMeta> fixCollectionClip) {
        this.fixCollectionClip = fixCollectionClip;
    }

    public ArrayList<ClipMeta> getcTimeClips() {
        return cTimeClips;
    }
}
