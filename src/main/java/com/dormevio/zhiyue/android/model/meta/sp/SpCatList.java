/*
 * Builds a category tree where each node has an id, its parent's id, a name in a CatItem, and
 * child nodes in sons. genShops grows the tree one level by turning ClipMeta columns into child
 * nodes of this node. find then walks the tree depth first to reach a node by id. Both methods
 * work on the shared sons list, so shops added by genShops become reachable through find.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;

public class SpCatList {
    private CatItem catItem;
    private String parent;
    private String id;
    /**
     * Null until genShops runs or the list is filled from outside; find checks for null before it
     * walks it.
     */
    private List<SpCatList> sons;

    public CatItem getCatItem() {
        return catItem;
    }

    public String getParent() {
        return parent;
    }

    public String getId() {
        return id;
    }

    public List<SpCatList> getSons() {
        return sons;
    }

    /**
     * Adds each shop column as a son category of this one.
     */
    public void genShops(List<ClipMeta> shopClips) {
        // Creates the list lazily, so a node with no children can keep sons null until shops are
        // added.
        if (sons == null) {
            sons = new ArrayList<>();
        }
        // shopClips must not be null or the loop throws; calling the method twice appends the same
        // shops again, because nothing checks for duplicates.
        for (ClipMeta clip : shopClips) {
            SpCatList shop = new SpCatList();
            shop.id = clip.getId();
            // Only the name is set, so update stays null on shop nodes.
            shop.catItem = new CatItem();
            shop.catItem.name = clip.getName();
            // Each shop records this node's id as its parent, so a shop built under category 7
            // gets parent 7.
            shop.parent = id;
            sons.add(shop);
        }
    }

    /**
     * This category or the one with the id among its sons, searched depth first.
     */
    public SpCatList find(String catId) {
        // A null catId never matches, so the whole tree is walked and null is returned.
        if (catId != null && catId.equals(id)) {
            return this;
        }
        if (sons != null) {
            // Checks children in list order and returns the first match, so with duplicate ids the
            // one met first wins; the tree must have no cycles, or the recursion never ends.
            for (SpCatList son : sons) {
                SpCatList found = son.find(catId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Static and filled only from outside, except for the name that genShops sets.
     */
    public static class CatItem {
        private String update;
        private String name;

        public String getName() {
            return name;
        }

        public String getUpdate() {
            return update;
        }
    }
}
