/*
 * Keeps every saved draft in memory, grouped by DraftType in a DraftStorage, and writes the groups
 * back through the ZhiyueModel on flush. The constructor loads each type's history and then counts
 * drafts waiting for upload; updateUploadStatus keeps that count in step as drafts enter or leave
 * upload state 3, and flushes after each change.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 草稿管理器
 */
public class DraftManager {

	private ZhiyueModel zhiyueModel;
	private DraftStorage draftStorage;
	private DraftTimeComparator draftComparator;

	public DraftManager(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.draftComparator = new DraftTimeComparator(0);
		this.draftStorage = new DraftStorage();
		// Loading must come before the recount, because the count is derived from the loaded
		// lists.
		loadDraftHistory();
		this.draftStorage.recountPendingUploads();
	}

	/**
	 * 装载数据
	 */
	private void loadDraftHistory() {
		for (DraftType type : DraftType.values()) {
			this.draftStorage.putDrafts(type, zhiyueModel.getDraftHistory(type));
		}
	}

	/**
	 * 将数据持久化
	 */
	public synchronized void flush() {
		for (Map.Entry<DraftType, List<Draft>> entry : this.draftStorage
				.entrySet()) {
			zhiyueModel.storeDraft(entry.getValue(), entry.getKey());
		}
	}

	/**
	 * 添加草稿到列表
	 */
	public void addOrUpdateDraft(Draft draft) {
		List<Draft> list = this.draftStorage.getDrafts(draft.type());
		// Lookup relies on Draft equality: an unseen draft gets a new-draft reason and is
		// appended, while a known one replaces the stored entry only when it reports a change.
		if (!list.contains(draft)) {
			draft.setReason("新草稿");
			list.add(draft);
		} else { // 修改数据，添加到列表中
			if (draft.isChanged()) {
				list.set(list.indexOf(draft), draft);
			}
		}
	}

	/**
	 * 更改草稿上传状态。如果删除草稿，状态设置为 2
	 */
	public void updateUploadStatus(Draft draft, int status) {
		int oldStat = draft.getUploadStat();
		draft.setUploadStat(status);

		List<Draft> list = this.draftStorage.getDrafts(draft.type());
		// Status 2 removes the draft; the pending count drops only if the draft was in state 3
		// before.
		if (status == 2) {
			list.remove(draft);
			if (oldStat == 3) {
				draftStorage.decrementPendingUploadCount();
			}
		}
		if (status == 3) {
			draft.setUploadStat(3);
			int index = list.indexOf(draft);
			if (index >= 0 && index < list.size()) {
				list.set(index, draft);
			}
			// The count rises only on a move into 3, so setting status 3 twice on one draft counts
			// it once.
			if (oldStat != 3) {
				draftStorage.incrementPendingUploadCount();
			}
		}

		this.flush();
	}

	/**
	 * 获取所有草稿列表，并排序
	 */
	public List<Draft> getAllDrafts() {
		// A new list is returned, so sorting it leaves storage untouched, though the Draft objects
		// are shared.
		List<Draft> drafts = new ArrayList<Draft>();
		// 这种方式目前未考虑线程安全，需要由客户端来考虑
		for (DraftType type : DraftType.values()) {
			drafts.addAll(this.draftStorage.getDrafts(type));
		}
		Collections.sort(drafts, draftComparator);
		return drafts;
	}

	/**
	 * 更新数据
	 */
	public void replaceDrafts(List<Draft> newDrafts) {
		draftStorage.replaceAll(newDrafts);
		flush();
	}
	
	/**
	 * 获取需要上传的条数
	 */
	public int getPendingUploadCount() {
		return draftStorage.getPendingUploadCount();
	}

}
