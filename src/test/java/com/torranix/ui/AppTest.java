/*
 * Base for app-level tests under Robolectric. launch sets CatalogServer's static fault, builds a
 * server from the catalog stub file, and returns a Device that is online or not.
 */
package com.torranix.ui;

import static org.junit.Assume.assumeTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app on the device stand-in against the catalogue stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void needsNatives() {
		// On other processor architectures the tests are skipped rather than failed.
		assumeTrue("libGDX 1.5.5 ships natives for x86 only", System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
	}

	static Device launch(boolean online, String fault) throws Exception {
		CatalogServer.fault = fault;
		new CatalogServer("stubs/catalog.json");
		return new Device(online);
	}

	/**
	 * The app past its splash, on the main screen.
	 */
	static Device started() throws Exception {
		Device device = launch(true, null);
		device.run(6.5f);
		return device;
	}

	static Object text(Device device, String name) {
		// Reads the actor's text field through Device.field.
		return Device.field(device.screen().findActor(name), "text");
	}

	static String focus(Device device) {
		return device.screen().getFocusedActor().getName();
	}
}
