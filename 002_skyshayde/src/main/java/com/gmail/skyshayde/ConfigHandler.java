/*
 * Only keeps the EndListener handed to its constructor.
 */
package com.gmail.skyshayde;

public class ConfigHandler {
	private EndListener pl;

	public ConfigHandler(EndListener instance) {
		pl = instance;
	}
}
