package com.torranix.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric on the device stand-in against the catalogue
 * stand-in, sends the remote's keys named in -Dkeys (WAIT waits 3 s) and prints what the screen
 * shows on the splash, after the start and after each key. -Dnetwork=off starts it offline; -Dfault=error,
 * -Dfault=text or -Dfault=empty makes the server fail.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void run() throws Exception {
		CatalogServer.fault = System.getProperty("fault");
		new CatalogServer("stubs/catalog.json");
		Device device = new Device(!"off".equals(System.getProperty("network")));
		device.run(2);
		System.out.println("== splash\n" + device.show());
		device.run(4.5f);
		System.out.println("== start\n" + device.show());
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (key.isEmpty())
				continue;
			if (key.equals("WAIT"))
				device.run(3);
			else
				device.press(key);
			System.out.println("== " + key + "\n" + device.show());
		}
	}
}
