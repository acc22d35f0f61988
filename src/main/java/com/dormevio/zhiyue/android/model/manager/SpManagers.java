/*
 * Builds the three item-related managers on one api and one shared SpItemManagers, and exposes
 * them through getters.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

public class SpManagers {


	SpCatsManager spCatsManager;
	SpItemManagers spItemsManagers;
	SpLikedManager spLikedManager;
	
	public SpManagers(AppClipManager clipManager, UserRequestHelper api) {
		super();
		// Must be created first, because the other two constructors take it and SpLikedManager
		// reads its status map immediately.
		spItemsManagers = new SpItemManagers(api);
		spCatsManager = new SpCatsManager(api,	spItemsManagers, clipManager);
		spLikedManager = new SpLikedManager(api, spItemsManagers);
	}

	/**
	 * Only the liked list is emptied. Category and item caches are left as they are.
	 */
	public void clear(){
		this.spLikedManager.clear();
	}
	public SpCatsManager getSpCatsManager() {
		return spCatsManager;
	}

	public SpItemManagers getSpItemsManagers() {
		return spItemsManagers;
	}

	public SpLikedManager getSpLikedManager() {
		return spLikedManager;
	}



}
