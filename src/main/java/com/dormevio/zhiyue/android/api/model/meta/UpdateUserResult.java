/*
 * Adds a PortalRegion to the result and message inherited from ResultMessage.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

public class UpdateUserResult extends ResultMessage {
	private PortalRegion region;

	public PortalRegion getRegion() {
		return region;
	}
}
