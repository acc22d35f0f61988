/*
 * Holds drafts per DraftType plus a running count of drafts waiting for upload, guarding the map
 * with one lock and the counter with another. Callers receive the stored lists themselves, so
 * changes they make show up in storage.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内部存储类，用来更新同步操作
 *
 */
public class DraftStorage {
	private Object lock = new Object();
	private Object countLock = new Object();
	private Map<DraftType, List<Draft>> draftsByType = new HashMap<>();
	private int pendingUploadCount;

	/**
	 * 重新计算草稿上传次数
	 */
	public void recountPendingUploads() {
		// Adds to the current count instead of resetting it; replaceAll gets a fresh total because
		// clear sets it to 0 first. Null entries are counted along with state-3 drafts.
		for (Map.Entry<DraftType, List<Draft>> entry : draftsByType.entrySet()) {
			for (Draft d : entry.getValue()) {
				if (d == null || d.getUploadStat() == 3)
					pendingUploadCount++;
			}
		}
	}
	
	/**
	 * 替换所有草稿
	 */
	public void replaceAll(List<Draft> newDrafts) {
		clear();

		// One bucket per DraftType, indexed by ordinal, so every type receives a list, empty if
		// newDrafts has none of that type.
		List<Draft>[] array = new List[DraftType.values().length];
		for (int i = 0; i < array.length; i++) {
			array[i] = new ArrayList<Draft>();
		}
		for (Draft d : newDrafts) {
			array[d.type().ordinal()].add(d);
		}

		for (int i = 0; i < array.length; i++) {
			putDrafts(DraftType.values()[i], array[i]);
		}
		recountPendingUploads();
	}

	/**
	 * 更新草稿列表
	 */
	public void putDrafts(DraftType type, List<Draft> list) {
		synchronized (lock) {
			draftsByType.put(type, list);
		}
	}

	public Set<Map.Entry<DraftType, List<Draft>>> entrySet() {
		synchronized (lock) {
			return draftsByType.entrySet();
		}
	}

	public List<Draft> getDrafts(DraftType type) {
		synchronized (lock) {
			return draftsByType.get(type);
		}
	}

	public void clear() {
		synchronized (lock) {
			draftsByType.clear();
			// The count is reset under the map lock rather than countLock.
			pendingUploadCount = 0;
		}
	}

	/**
	 * 获取待上传数
	 */
	public int getPendingUploadCount() {
		synchronized (countLock) {
			return pendingUploadCount;
		}
	}

	/**
	 * 待上传数计数
	 */
	public void decrementPendingUploadCount() {
		synchronized (countLock) {
			pendingUploadCount--;
		}
	}

	public void incrementPendingUploadCount() {
		synchronized (countLock) {
			pendingUploadCount++;
		}
	}
}
