/*
 * Checks that the enabled plugin answers a console list command when no shop exists.
 */
package me.old;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServerStartTest extends PluginHarness {

	@Test
	void enabledPluginAnswersConsoleCommand() {
		assertTrue(run("rpgshop list").contains("你的伺服器沒有任何商店"));
	}
}
