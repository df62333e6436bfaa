package com.ZenreMex.Customgm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class CustomGamemodeTest {

	@Test
	void isEnabledAndDisabledFromPluginYml() throws Exception {
		final List<String> log = new ArrayList<String>();
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		new Server().shutdown();
		assertEquals(Arrays.asList("CustomGamemode version 1.0 has been enabled!", "CustomGamemode has been disabled!"), log);
	}
}
