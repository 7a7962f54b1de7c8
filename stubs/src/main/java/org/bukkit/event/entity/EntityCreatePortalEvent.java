// Stand-in for the Bukkit API: a dying entity is about to create a portal.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityCreatePortalEvent extends Event {
	private final LivingEntity entity;

	public EntityCreatePortalEvent(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() {
		return entity;
	}
}
