// Stand-in for the Bukkit API: one part of a dragon's body.
package org.bukkit.entity;

public class ComplexEntityPart extends Entity {
	private final LivingEntity parent;

	public ComplexEntityPart(LivingEntity parent) {
		super(parent.getLocation());
		this.parent = parent;
	}

	public LivingEntity getParent() {
		return parent;
	}
}
